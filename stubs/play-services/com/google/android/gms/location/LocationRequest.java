// Stand-in for Play services' LocationRequest (Play services absent): the update interval of a location request.
package com.google.android.gms.location;

public class LocationRequest {
    public static final int PRIORITY_HIGH_ACCURACY = 100;

    private long interval = 3600000;
    private long fastestInterval = -1;

    public LocationRequest() {
    }

    public LocationRequest setInterval(long millis) {
        interval = millis;
        return this;
    }

    public LocationRequest setFastestInterval(long millis) {
        fastestInterval = millis;
        return this;
    }

    // the stand-in asks the GPS and the network providers whatever the priority
    public LocationRequest setPriority(int priority) {
        return this;
    }

    // without an explicit fastest interval, updates may come six times as often as the interval
    public long getFastestInterval() {
        return fastestInterval < 0 ? interval / 6 : fastestInterval;
    }
}
