/*
 * Inflates the resend-complaint layout and holds no state or logic of its own.
 */
package com.calralia.courier.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.calralia.courier.R;

public class ResendComplaintFragment extends Fragment {


    /**
     * The framework recreates fragments through this no-argument constructor, for example after a
     * configuration change, so any input must come through a Bundle rather than constructor
     * parameters.
     */
    public ResendComplaintFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_resend_complaint, container, false);
    }

}
