/*
 * Shows the location finder layout as a stepper page that never blocks moving on.
 */
package com.calralia.courier.Fragment;

import com.calralia.courier.R;

public class LocationFinderFragment extends StaticStepFragment {

    public LocationFinderFragment() {
        super(R.layout.fragment_location_finder);
    }
}
