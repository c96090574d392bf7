// Stand-in for Play services' UiSettings (Play services absent): the map's UI switches; the stand-in draws no map toolbar.
package com.google.android.gms.maps;

public final class UiSettings {
    UiSettings() {
    }

    // no toolbar: the stand-in's map has nothing to open in a maps app
    public void setMapToolbarEnabled(boolean enabled) {
    }
}
