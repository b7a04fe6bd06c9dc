/*
 * Shows the city and pincode list layout as a stepper page that never blocks moving on.
 */
package com.calralia.courier.Fragment;

import com.calralia.courier.R;

public class CityPicodeListFragment extends StaticStepFragment {

    public CityPicodeListFragment() {
        super(R.layout.fragment_city_picode_list);
    }
}
