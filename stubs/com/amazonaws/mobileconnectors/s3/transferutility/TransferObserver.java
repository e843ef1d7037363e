// Stand-in for the AWS SDK for Android S3 module (aws-android-sdk-s3, not served): follows one upload and tells its listener, on the main thread, what
// happened so far and what happens next.
package com.amazonaws.mobileconnectors.s3.transferutility;

import android.os.Handler;
import android.os.Looper;

public class TransferObserver {
    private final int id;
    private final Handler main = new Handler(Looper.getMainLooper());
    private TransferListener listener;
    private TransferState state = TransferState.IN_PROGRESS;
    private Exception error;
    private long bytesCurrent, bytesTotal;

    TransferObserver(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public TransferState getState() {
        return state;
    }

    public void setTransferListener(TransferListener listener) {
        main.post(() -> {
            this.listener = listener;
            if (state != TransferState.IN_PROGRESS) tell();
        });
    }

    /** Called from the upload thread. */
    void finished(long bytes, Exception error) {
        main.post(() -> {
            this.bytesCurrent = bytes;
            this.bytesTotal = bytes;
            this.error = error;
            this.state = error == null ? TransferState.COMPLETED : TransferState.FAILED;
            tell();
        });
    }

    private void tell() {
        if (listener == null) return;
        if (error != null) listener.onError(id, error);
        else listener.onProgressChanged(id, bytesCurrent, bytesTotal);
        listener.onStateChanged(id, state);
    }
}
