// Stand-in for Google Mobile Vision (play-services-vision, not served). No on-device text model can be had here, so the
// recogniser reports that it is not operational (as the real one does before its model is
// downloaded) and finds no text.
package com.google.android.gms.vision.text;

import android.content.Context;
import android.util.SparseArray;

import com.google.android.gms.vision.Frame;

public class TextRecognizer {
    private TextRecognizer() {
    }

    public boolean isOperational() {
        return false;
    }

    public SparseArray<TextBlock> detect(Frame frame) {
        return new SparseArray<>();
    }

    public void release() {
    }

    public static class Builder {
        public Builder(Context context) {
        }

        public TextRecognizer build() {
            return new TextRecognizer();
        }
    }
}
