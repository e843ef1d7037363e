/*
 * Carries a result callback that can be parceled to another process and still deliver results to
 * the instance that created it. The creating instance is local: send either posts onReceiveResult
 * to its Handler or runs it directly. Writing it to a parcel exposes a LocalStub binder; the copy
 * rebuilt from that parcel is non-local and forwards send over the binder, where LocalStub repeats
 * the same Handler-or-direct dispatch in the creating process.
 */
package app.resultreceiver;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

@SuppressLint("BanParcelableUsage")
public class ResultReceiver2 implements Parcelable {
    public static final Creator<ResultReceiver2> CREATOR = new Creator<ResultReceiver2>() {
        @Override
        public ResultReceiver2 createFromParcel(Parcel in) {
            return new ResultReceiver2(in);
        }

        @Override
        public ResultReceiver2[] newArray(int size) {
            return new ResultReceiver2[size];
        }
    };
    final boolean local;
    final Handler handler;
    IResultReceiver remote;

    /**
     * Binder endpoint exposed by writeToParcel; without a Handler it runs onReceiveResult on the
     * thread that delivered the transaction.
     */
    class LocalStub extends IResultReceiver.Stub {
        @Override
        public void send(int resultCode, Bundle resultData) {
            ResultReceiver2 receiver = ResultReceiver2.this;
            Handler handler = receiver.handler;
            if (handler != null) {
                handler.post(receiver.new ResultRunnable(resultCode, resultData));
            } else {
                receiver.onReceiveResult(resultCode, resultData);
            }
        }
    }

    class ResultRunnable implements Runnable {
        final int resultCode;
        final Bundle resultData;

        ResultRunnable(int resultCode, Bundle resultData) {
            this.resultCode = resultCode;
            this.resultData = resultData;
        }

        @Override
        public void run() {
            ResultReceiver2.this.onReceiveResult(this.resultCode, this.resultData);
        }
    }

    public ResultReceiver2(Handler handler) {
        this.local = true;
        this.handler = handler;
    }

    /**
     * Does nothing here; subclasses override it to consume results.
     */
    protected void onReceiveResult(int resultCode, Bundle resultData) {
    }

    public void send(int resultCode, Bundle resultData) {
        if (this.local) {
            Handler handler = this.handler;
            if (handler != null) {
                handler.post(new ResultRunnable(resultCode, resultData));
            } else {
                onReceiveResult(resultCode, resultData);
            }
            return;
        }
        // Only a parcel-built copy reaches here; remote came from asInterface at construction and
        // is null if the parcel held a null binder.
        IResultReceiver iResultReceiver = this.remote;
        if (iResultReceiver != null) {
            try {
                iResultReceiver.send(resultCode, resultData);
            } catch (RemoteException e) {
            }
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Locking makes concurrent writes share one LocalStub, so every parcel of this instance
        // carries the same binder.
        synchronized (this) {
            if (this.remote == null) {
                this.remote = new LocalStub();
            }
            out.writeStrongBinder(this.remote.asBinder());
        }
    }

    ResultReceiver2(Parcel in) {
        this.local = false;
        this.handler = null;
        this.remote = IResultReceiver.Stub.asInterface(in.readStrongBinder());
    }
}
