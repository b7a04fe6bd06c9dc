/*
 * A stepper page that inflates the selected-pickup layout and always reports itself valid.
 * Selection and error callbacks do nothing, so moving to and from this step changes nothing.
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

public class SelectedPickupFragment extends Fragment implements Step {
    /**
     * The framework rebuilds fragments with this no-argument constructor after a configuration
     * change, so data for this step has to be passed through a Bundle.
     */
    public SelectedPickupFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_selected_pickup, container, false);
    }

    @Override
    public VerificationError verifyStep() {
        // Returning null reports no verification error, so the stepper always allows the next
        // step.
        return null;
    }

    @Override
    public void onSelected() {

    }

    @Override
    public void onError(VerificationError error) {

    }
}
