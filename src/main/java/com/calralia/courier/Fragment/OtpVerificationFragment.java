/*
 * Shows the OTP verification layout as a stepper page that never blocks moving on.
 */
package com.calralia.courier.Fragment;

import com.calralia.courier.R;

public class OtpVerificationFragment extends StaticStepFragment {

    public OtpVerificationFragment() {
        super(R.layout.fragment_otp_verification);
    }
}
