/*
 * Stand-in for the stepper library's VerificationError (the library is not served): the error a
 * Step answers from verifyStep.
 */
package com.stepstone.stepper;

public class VerificationError {

    private final String errorMessage;

    public VerificationError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
