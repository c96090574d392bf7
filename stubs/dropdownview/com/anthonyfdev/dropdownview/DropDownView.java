// Stand-in for DropDownView (library not served): a header view above an expanded view that it shows and hides.
package com.anthonyfdev.dropdownview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class DropDownView extends LinearLayout {
    public interface DropDownListener {
        void onExpandDropDown();

        void onCollapseDropDown();
    }

    private View headerView;
    private View expandedView;
    private boolean expanded;
    private DropDownListener dropDownListener;

    public DropDownView(Context context) {
        this(context, null);
    }

    public DropDownView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DropDownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
    }

    // a click on the header toggles the expanded view
    public void setHeaderView(View view) {
        if (headerView != null) {
            removeView(headerView);
        }
        headerView = view;
        addView(view, 0);
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (expanded) {
                    collapseDropDown();
                } else {
                    expandDropDown();
                }
            }
        });
    }

    public void setExpandedView(View view) {
        if (expandedView != null) {
            removeView(expandedView);
        }
        expandedView = view;
        view.setVisibility(expanded ? VISIBLE : GONE);
        addView(view, headerView != null ? 1 : 0);
    }

    public void setDropDownListener(DropDownListener listener) {
        dropDownListener = listener;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void expandDropDown() {
        expanded = true;
        if (expandedView != null) {
            expandedView.setVisibility(VISIBLE);
        }
        if (dropDownListener != null) {
            dropDownListener.onExpandDropDown();
        }
    }

    public void collapseDropDown() {
        expanded = false;
        if (expandedView != null) {
            expandedView.setVisibility(GONE);
        }
        if (dropDownListener != null) {
            dropDownListener.onCollapseDropDown();
        }
    }
}
