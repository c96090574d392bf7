// Stand-in for Play services' LocationSettingsRequest (Play services absent): what a settings check is asked for; the stand-in's check looks at the device's providers only.
package com.google.android.gms.location;

public final class LocationSettingsRequest {
    private LocationSettingsRequest() {
    }

    public static final class Builder {
        public Builder addLocationRequest(LocationRequest request) {
            return this;
        }

        public LocationSettingsRequest build() {
            return new LocationSettingsRequest();
        }
    }
}
