// Stand-in for LightCompressor 0.9 (com.abedelazizshe.lightcompressorlibrary, not served): the wanted quality (VideoQuality).
package com.abedelazizshe.lightcompressorlibrary;

public enum VideoQuality {
    VERY_LOW, LOW, MEDIUM, HIGH, VERY_HIGH
}
