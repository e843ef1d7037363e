// Stand-in for MPAndroidChart 3.0's com.github.mikephil.charting.utils.ColorTemplate (library not served).
package com.github.mikephil.charting.utils;

public class ColorTemplate {

    public static final int[] MATERIAL_COLORS = {0xFF2ECC71, 0xFFF1C40F, 0xFFE74C3C, 0xFF3498DB};
}
