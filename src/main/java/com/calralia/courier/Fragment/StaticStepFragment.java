package com.calralia.courier.Fragment;

import androidx.fragment.app.Fragment;

import com.stepstone.stepper.Step;
import com.stepstone.stepper.VerificationError;

/**
 * A stepper page that only shows its layout and never stops the user from moving on.
 */
public class StaticStepFragment extends Fragment implements Step {

    public StaticStepFragment(int layout) {
        super(layout);
    }

    @Override
    public VerificationError verifyStep() {
        return null;
    }

    @Override
    public void onSelected() {

    }

    @Override
    public void onError(VerificationError error) {

    }
}
