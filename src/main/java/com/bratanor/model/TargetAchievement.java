/*
 * Sales target summary held as floats (target, achieved, pending, percentage), plus per-product
 * TargetProductDetails rows.
 */
package com.bratanor.model;

import java.util.ArrayList;

public class TargetAchievement {
    float target;
    float achievedSale;
    float pendingTarget;
    float targetPercentage;

    /**
     * Starts as null and has no setter, so callers of getDetails must handle a null list.
     */
    private ArrayList<TargetProductDetails> details = null;

    public float getAchievedSale() {
        return achievedSale;
    }

    public ArrayList<TargetProductDetails> getDetails() {
        return details;
    }

    public float getPendingTarget() {
        return pendingTarget;
    }

    public float getTarget() {
        return target;
    }

    public float getTargetPercentage() {
        return targetPercentage;
    }
}
