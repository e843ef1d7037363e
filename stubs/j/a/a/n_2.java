// Stand-in for LightCompressor 0.9 (com.abedelazizshe.lightcompressorlibrary, not served), under the short names the app calls: the wanted quality (VideoQuality).
package j.a.a;

public enum n_2 {
    VERY_LOW, LOW, MEDIUM, HIGH, VERY_HIGH
}
