/*
 * An empty Fragment whose only member is a no-argument constructor.
 */
package com.bratanor.making.Fragment;

import androidx.fragment.app.Fragment;

public class FragmentCategoryTabs extends Fragment {
    public FragmentCategoryTabs() {
        //necessary empty constructor
    }
}
