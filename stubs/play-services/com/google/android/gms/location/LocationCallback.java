// Stand-in for Play services' LocationCallback (Play services absent): receives the fixes of requestLocationUpdates.
package com.google.android.gms.location;

public abstract class LocationCallback {
    // the base receiver takes a result without acting on it; subclasses override
    public void onLocationResult(LocationResult locationResult) {
    }
}
