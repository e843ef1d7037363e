// Stand-in for the Google Maps Android SDK (not served): a marker on a map; the map shows it as a row of its list.
package com.google.android.gms.maps.model;

public final class Marker {
    /** Told when a marker changes or goes, so that the map's view can redraw. */
    public interface Owner {
        void changed(Marker marker, boolean removed);
    }

    private final Owner owner;
    private final LatLng position;
    private final String title;
    private final String snippet;
    private BitmapDescriptor icon;
    private Object tag;

    public Marker(Owner owner, MarkerOptions options) {
        this.owner = owner;
        this.position = options.position;
        this.title = options.title;
        this.snippet = options.snippet;
        this.icon = options.icon;
    }

    public LatLng getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }

    public int getIconResource() {
        return icon == null ? 0 : icon.resourceId;
    }

    private boolean infoWindowShown;

    /** Marks the marker's info window as open (the stand-in map draws no windows). */
    public void showInfoWindow() {
        infoWindowShown = true;
    }

    public boolean isInfoWindowShown() {
        return infoWindowShown;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
        owner.changed(this, false);
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public void remove() {
        owner.changed(this, true);
    }
}
