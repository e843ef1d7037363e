// Stand-in for Google Mobile Vision (play-services-vision, not served). A block of recognised text made of lines.
package com.google.android.gms.vision.text;

import java.util.List;

public class TextBlock implements Text {
    private final String value;
    private final List<? extends Text> lines;

    public TextBlock(String value, List<? extends Text> lines) {
        this.value = value;
        this.lines = lines;
    }

    @Override
    public String getValue() {
        return value;
    }

    @Override
    public List<? extends Text> getComponents() {
        return lines;
    }
}
