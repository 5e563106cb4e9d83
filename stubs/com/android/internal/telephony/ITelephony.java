// Compile-time stand-in for the hidden com.android.internal.telephony.ITelephony with endCall(),
// which android-all 15 lacks. The build deletes this class after javac, so at run time the
// platform's own ITelephony (with Stub.asInterface, without endCall) is used, as on a device
// without the method.
package com.android.internal.telephony;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface ITelephony extends IInterface {

    void endCall() throws RemoteException;

    abstract class Stub extends Binder implements ITelephony {

        public static ITelephony asInterface(IBinder obj) {
            throw new RuntimeException("Stub!");
        }
    }
}
