// Stand-in for Play services' OnMapReadyCallback (Play services absent): told when a MapView's map is ready.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
