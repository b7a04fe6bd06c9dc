/*
 * Supplies the seven steps of a drop-request wizard to the stepstone Stepper library. createStep
 * builds the fragment for a step index, and getViewModel gives that step its title. Each fragment
 * receives its own index in its arguments under CURRENT_STEP_POSITION_KEY. getCount fixes the
 * number of steps at 7, which must agree with the index branches in the other two methods.
 */
package com.calralia.courier.Adapter;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.stepstone.stepper.Step;
import com.stepstone.stepper.adapter.AbstractFragmentStepAdapter;
import com.stepstone.stepper.viewmodel.StepViewModel;
import com.calralia.courier.Fragment.BranchDetailsFragment;
import com.calralia.courier.Fragment.CityPicodeListFragment;
import com.calralia.courier.Fragment.LocationDetailsFragment;
import com.calralia.courier.Fragment.LocationFinderFragment;
import com.calralia.courier.Fragment.OtpVerificationFragment;
import com.calralia.courier.Fragment.PickupRequestDetailFragment;
import com.calralia.courier.Fragment.SelectedPickupFragment;

public class DropRequestAdapter extends AbstractFragmentStepAdapter {

    /**
     * Bundle key under which every step fragment receives its own index.
     */
    private static final String CURRENT_STEP_POSITION_KEY = "Constant1";

    public DropRequestAdapter(FragmentManager fm, Context context) {
        super(fm, context);
    }

    /**
     * Indices 0 to 5 each map to a different fragment. Any other index, including 6 (the last of
     * the seven steps), falls to the final branch and builds OtpVerificationFragment. A new
     * fragment and Bundle are created on every call, so no instance is reused here.
     */
    @Override
    public Step createStep(int position) {
        if (position == 0) {
            final LocationFinderFragment step = new LocationFinderFragment();
            Bundle b = new Bundle();
            b.putInt(CURRENT_STEP_POSITION_KEY, position);
            step.setArguments(b);
            return step;
        } else if (position == 1) {
            final CityPicodeListFragment step = new CityPicodeListFragment();
            Bundle b = new Bundle();
            b.putInt(CURRENT_STEP_POSITION_KEY, position);
            step.setArguments(b);
            return step;
        } else if (position == 2) {
            final BranchDetailsFragment step = new BranchDetailsFragment();
            Bundle b = new Bundle();
            b.putInt(CURRENT_STEP_POSITION_KEY, position);
            step.setArguments(b);
            return step;
        }else if (position == 3) {
            final PickupRequestDetailFragment step = new PickupRequestDetailFragment();
            Bundle b = new Bundle();
            b.putInt(CURRENT_STEP_POSITION_KEY, position);
            step.setArguments(b);
            return step;
        } else if (position == 4) {
            final SelectedPickupFragment step = new SelectedPickupFragment();
            Bundle b = new Bundle();
            b.putInt(CURRENT_STEP_POSITION_KEY, position);
            step.setArguments(b);
            return step;
        } else if (position == 5) {
            final LocationDetailsFragment step = new LocationDetailsFragment();
            Bundle b = new Bundle();
            b.putInt(CURRENT_STEP_POSITION_KEY, position);
            step.setArguments(b);
            return step;
        } else {
            final OtpVerificationFragment step = new OtpVerificationFragment();
            Bundle b = new Bundle();
            b.putInt(CURRENT_STEP_POSITION_KEY, position);
            step.setArguments(b);
            return step;
        }
    }

    /**
     * Titles follow the same index order as createStep, and the else branch again covers index 6.
     * context here is the field inherited from AbstractFragmentStepAdapter, set through the
     * constructor.
     */
    @Override
    public StepViewModel getViewModel(int position) {
        //Sets the title shown for each step
        if (position == 0) {
            return new StepViewModel.Builder(context)
                    .setTitle("Location Finder")

                    .create();
        } else if (position == 1) {
            return new StepViewModel.Builder(context)
                    .setTitle("Branch List")
                    .create();
        } else if (position == 2) {
            return new StepViewModel.Builder(context)
                    .setTitle("Branch Details")
                    .create();
        }else if (position == 3) {
            return new StepViewModel.Builder(context)
                    .setTitle("Drop Request Details")

                    .create();
        } else if (position == 4) {
            return new StepViewModel.Builder(context)
                    .setTitle("Cost Details")
                    .create();
        } else if (position == 5) {
            return new StepViewModel.Builder(context)
                    .setTitle("Location Details")
                    .create();
        } else{
            return new StepViewModel.Builder(context)
                    .setTitle("OTP Verification")
                    .create();
        }
    }

    @Override
    public int getCount() {
        // Positions run from 0 to 6. Raising this number needs matching branches in createStep and
        // getViewModel, or every extra index gets the OTP step and title.
        return 7;
    }
}
