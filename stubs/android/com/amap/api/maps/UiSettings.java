// Stand-in for AMap's UiSettings: the map's own buttons; the stand-in map draws none.
package com.amap.api.maps;

public class UiSettings {

    /** There is no location button to show or hide. */
    public void setMyLocationButtonEnabled(boolean enabled) {
    }
}
