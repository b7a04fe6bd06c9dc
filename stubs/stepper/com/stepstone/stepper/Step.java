/*
 * Stand-in for the stepper library's Step (com.stepstone.stepper:material-stepper is not served by
 * any registry reached here): a page of a step adapter, asked to verify itself before moving on.
 */
package com.stepstone.stepper;

public interface Step {

    /** @return null when the step lets the user go on, else the error to show */
    VerificationError verifyStep();

    void onSelected();

    void onError(VerificationError error);
}
