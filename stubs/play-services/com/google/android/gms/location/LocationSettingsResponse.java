// Stand-in for Play services' LocationSettingsResponse (Play services absent): the result of a passed settings check.
package com.google.android.gms.location;

public class LocationSettingsResponse {
    LocationSettingsResponse() {
    }
}
