// Stand-in for the Google Maps Android SDK (not served): a marker icon: a drawable resource, or a default pin of a hue.
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {
    final int resourceId;
    final float hue;

    BitmapDescriptor(int resourceId, float hue) {
        this.resourceId = resourceId;
        this.hue = hue;
    }
}
