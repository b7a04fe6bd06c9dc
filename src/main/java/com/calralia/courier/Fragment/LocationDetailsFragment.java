/*
 * Shows the location details layout as a stepper page that never blocks moving on.
 */
package com.calralia.courier.Fragment;

import com.calralia.courier.R;

public class LocationDetailsFragment extends StaticStepFragment {

    public LocationDetailsFragment() {
        super(R.layout.fragment_location_details);
    }
}
