/*
 * Shows the branch details layout as a stepper page that never blocks moving on.
 */
package com.calralia.courier.Fragment;

import com.calralia.courier.R;

public class BranchDetailsFragment extends StaticStepFragment {

    public BranchDetailsFragment() {
        super(R.layout.fragment_branch_details);
    }
}
