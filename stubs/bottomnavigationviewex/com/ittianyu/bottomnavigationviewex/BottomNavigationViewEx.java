// Stand-in for BottomNavigationViewEx (library not served): its switches set the Material BottomNavigationView through public API.
package com.ittianyu.bottomnavigationviewex;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public class BottomNavigationViewEx extends BottomNavigationView {
    private boolean shiftingMode = true;
    private boolean textVisible = true;
    private int animatedTextAppearanceActive;
    private boolean animationEnabled = true;

    public BottomNavigationViewEx(Context context) {
        super(context);
    }

    public BottomNavigationViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BottomNavigationViewEx(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    // a selected item's label grows into the active text appearance; giving it the inactive one keeps it still
    public BottomNavigationViewEx enableAnimation(boolean enable) {
        if (enable && !animationEnabled) {
            setItemTextAppearanceActive(animatedTextAppearanceActive);
            animationEnabled = true;
        } else if (!enable && animationEnabled && getItemTextAppearanceInactive() != 0) {
            animatedTextAppearanceActive = getItemTextAppearanceActive();
            setItemTextAppearanceActive(getItemTextAppearanceInactive());
            animationEnabled = false;
        }
        return this;
    }

    // shifting: only the selected item shows its label
    public BottomNavigationViewEx enableShiftingMode(boolean enable) {
        shiftingMode = enable;
        applyLabelVisibility();
        return this;
    }

    public BottomNavigationViewEx enableItemShiftingMode(boolean enable) {
        setItemHorizontalTranslationEnabled(enable);
        return this;
    }

    public BottomNavigationViewEx setTextVisibility(boolean visibility) {
        textVisible = visibility;
        applyLabelVisibility();
        return this;
    }

    // in dp
    public BottomNavigationViewEx setIconSize(float dpSize) {
        setItemIconSize((int) (dpSize * getResources().getDisplayMetrics().density + 0.5f));
        return this;
    }

    private void applyLabelVisibility() {
        if (!textVisible) {
            setLabelVisibilityMode(LABEL_VISIBILITY_UNLABELED);
        } else {
            setLabelVisibilityMode(shiftingMode ? LABEL_VISIBILITY_SELECTED : LABEL_VISIBILITY_LABELED);
        }
    }
}
