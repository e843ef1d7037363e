// Stand-in for the Annca camera library (io.github.memfis19.annca, not served): a width and a height in pixels (Size).
package io.github.memfis19.annca.internal.utils;

public class Size {
    private final int width;
    private final int height;

    public Size(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
