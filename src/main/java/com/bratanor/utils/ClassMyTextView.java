package com.bratanor.utils;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class ClassMyTextView extends AppCompatTextView {

    public ClassMyTextView(Context context) {
        super(context);
    }

    public ClassMyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ClassMyTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
