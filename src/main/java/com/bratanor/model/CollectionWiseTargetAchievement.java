/*
 * Float figures for a collection target: the assigned target, the pending amount, a percentage and
 * the total collected, all read-only here with no derivation between them.
 */
package com.bratanor.model;

public class CollectionWiseTargetAchievement {

    float assignedCollectionTarget;
    float pendingTarget;
    float percentage;
    float TotalCollection;

    public float getAssignedCollectionTarget() {
        return assignedCollectionTarget;
    }

    public float getPendingTarget() {
        return pendingTarget;
    }

    public float getPercentage() {
        return percentage;
    }

    public float getTotalCollection() {
        return TotalCollection;
    }
}
