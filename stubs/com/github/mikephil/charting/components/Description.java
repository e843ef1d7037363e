// Stand-in for MPAndroidChart 3.0's com.github.mikephil.charting.components.Description (library not
// served); the callers only switch it off, and it has no text to draw.
package com.github.mikephil.charting.components;

public class Description {

    private boolean enabled = true;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
