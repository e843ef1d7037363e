// Stand-in for LightCompressor 0.9 (com.abedelazizshe.lightcompressorlibrary, not served): told how a compression goes (CompressionListener).
package com.abedelazizshe.lightcompressorlibrary;

public interface CompressionListener {
    void onProgress(float percent);

    void onStart();

    void onSuccess();

    void onCancelled();

    void onFailure(String message);
}
