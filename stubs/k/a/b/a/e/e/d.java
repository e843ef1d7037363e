// Stand-in for the Annca camera library (io.github.memfis19.annca, not served), under the short names the app calls: a width and a height in pixels (Size).
package k.a.b.a.e.e;

public class d {
    private final int width;
    private final int height;

    public d(int width, int height) {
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
