/*
 * A stepper page that inflates the pickup-request detail layout and always passes verification, so
 * the user can move past it at any time.
 */
package com.calralia.courier.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.stepstone.stepper.Step;
import com.stepstone.stepper.VerificationError;
import com.calralia.courier.R;

public class PickupRequestDetailFragment extends Fragment implements Step {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_pickup_request_detail, container, false);
    }

    @Override
    public VerificationError verifyStep() {
        // Null means no verification error, so the stepper lets the user advance without any field
        // on this page being checked.
        return null;
    }

    /**
     * Neither being selected nor receiving an error changes this page.
     */
    @Override
    public void onSelected() {

    }

    @Override
    public void onError(VerificationError error) {

    }
}
