/*
 * Stand-in for the stepper library's AbstractFragmentStepAdapter (the library is not served): the
 * base of an adapter that creates a Step fragment and a StepViewModel (its title) per position.
 */
package com.stepstone.stepper.adapter;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

import com.stepstone.stepper.Step;
import com.stepstone.stepper.viewmodel.StepViewModel;

public abstract class AbstractFragmentStepAdapter {

    protected final FragmentManager fragmentManager;
    protected final Context context;

    public AbstractFragmentStepAdapter(FragmentManager fm, Context context) {
        this.fragmentManager = fm;
        this.context = context;
    }

    public abstract Step createStep(int position);

    public StepViewModel getViewModel(int position) {
        return new StepViewModel.Builder(context).create();
    }

    public abstract int getCount();
}
