// Stand-in for MPAndroidChart's Easing (library not served): the easing curves of chart animations.
package com.github.mikephil.charting.animation;

import android.animation.TimeInterpolator;

public class Easing {
    public interface EasingFunction extends TimeInterpolator {
    }

    // accelerates up to half-way, then decelerates
    public static final EasingFunction EaseInOutQuad = new EasingFunction() {
        @Override
        public float getInterpolation(float input) {
            return input < 0.5f ? 2f * input * input : 1f - 2f * (1f - input) * (1f - input);
        }
    };
}
