/*
 * Supplies the five steps of a pickup request flow to a stepstone stepper. createStep builds a new
 * fragment for a step and stores its position in the arguments under the "Constant" key, and
 * getViewModel gives the matching tab title. Positions 0 to 3 each have their own fragment and
 * title, and any other position gets the location details step. getCount fixes the flow at five
 * steps, so only position 4 reaches that last branch.
 */
package com.calralia.courier.Adapter;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.stepstone.stepper.Step;
import com.stepstone.stepper.adapter.AbstractFragmentStepAdapter;
import com.stepstone.stepper.viewmodel.StepViewModel;
import com.calralia.courier.Fragment.CityPicodeListFragment;
import com.calralia.courier.Fragment.LocationDetailsFragment;
import com.calralia.courier.Fragment.LocationFinderFragment;
import com.calralia.courier.Fragment.PickupRequestDetailFragment;
import com.calralia.courier.Fragment.SelectedPickupFragment;

public class PickupRequestAdapter extends AbstractFragmentStepAdapter {

    /**
     * Argument key under which each step fragment receives its own position.
     */
    private static final String CURRENT_STEP_POSITION_KEY = "Constant";

    public PickupRequestAdapter(FragmentManager fm, Context context) {
        super(fm, context);
    }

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
            final PickupRequestDetailFragment step = new PickupRequestDetailFragment();
            Bundle b = new Bundle();
            b.putInt(CURRENT_STEP_POSITION_KEY, position);
            step.setArguments(b);
            return step;
        } else if (position == 3) {
            final SelectedPickupFragment step = new SelectedPickupFragment();
            Bundle b = new Bundle();
            b.putInt(CURRENT_STEP_POSITION_KEY, position);
            step.setArguments(b);
            return step;
        } else {
            // Catch-all branch: position 4, and any position past it, gets a
            // LocationDetailsFragment.
            final LocationDetailsFragment step = new LocationDetailsFragment();
            Bundle b = new Bundle();
            b.putInt(CURRENT_STEP_POSITION_KEY, position);
            step.setArguments(b);
            return step;
        }
    }

    @Override
    public StepViewModel getViewModel(int position) {

        // Step titles shown in the tabs

        if (position == 0) {
            // context is the inherited base class field, filled from the context handed to super
            // in the constructor.
            return new StepViewModel.Builder(context).setTitle("Location Finder").create();
        } else if (position == 1) {
            return new StepViewModel.Builder(context).setTitle("Branch List").create();
        } else if (position == 2) {
            return new StepViewModel.Builder(context).setTitle("Pickup Request Details").create();
        } else if (position == 3) {
            return new StepViewModel.Builder(context).setTitle("Cost Details").create();
        } else {
            // Title for position 4 and beyond, matching the catch-all fragment in createStep.
            return new StepViewModel.Builder(context).setTitle("Location Details").create();
        }
    }

    @Override
    public int getCount() {
        // Must agree with the branches above; any position past 4 would reuse the location details
        // fragment and title.
        return 5;
    }
}
