// Stand-in for Google Mobile Vision (play-services-vision, not served). A piece of recognised text (block, line or word) and its parts.
package com.google.android.gms.vision.text;

import java.util.List;

public interface Text {
    String getValue();

    List<? extends Text> getComponents();
}
