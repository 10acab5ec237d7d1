/*
 * Receives the app set ID reply over Binder and turns it into a task outcome. The constructor
 * registers the stub under the callback interface descriptor. onTransact handles only code 1: it
 * reads a Status and an optional AppSetIdResult from the parcel, then either completes the
 * TaskCompletion with an AppSetIdInfo or fails it with an API exception.
 */
package app.appset;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import app.appsetid.AppSetIdInfo;
import app.appsetid.AppSetIdResult;

import app.taskapi.TaskCompletion;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.common.api.Status;

public final class AppSetIdCallbackStub extends Binder implements IInterface {
    public final TaskCompletion callback;

    public AppSetIdCallbackStub(TaskCompletion callback) {
        this.callback = callback;
        attachInterface(this, "com.google.android.gms.appset.internal.IAppSetIdCallback");
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }

    @Override
    public final boolean onTransact(int code, Parcel parcel, Parcel reply, int flags) throws RemoteException {
        // Codes above 16777215 go to Binder's own onTransact first, and that result is returned if
        // it handled them. Lower codes must carry this interface's token before they are
        // processed.
        if (code > 16777215) {
            if (super.onTransact(code, parcel, reply, flags)) {
                return true;
            }
        } else {
            parcel.enforceInterface(getInterfaceDescriptor());
        }
        if (code != 1) {
            return false;
        }
        Parcelable.Creator<Status> creator = Status.CREATOR;
        //noinspection unused
        int parcelVersion = ParcelHelper.VERSION;
        // Each parcelable is preceded by an int marker. Zero means null was written; any other
        // value means the object's fields follow, so the read order must match the sender's write
        // order.
        Status status = parcel.readInt() == 0 ? null : (Status) creator.createFromParcel(parcel);
        Parcelable.Creator<AppSetIdResult> creator2 = AppSetIdResult.CREATOR;
        // A missing result yields a null info, and that null is still delivered on success.
        AppSetIdResult result = parcel.readInt() == 0 ? null : (AppSetIdResult) creator2.createFromParcel(parcel);
        AppSetIdInfo info = (result == null ? null : new AppSetIdInfo(result.id, result.scope));
        //noinspection ConstantConditions
        if (status.b <= 0) {
            callback.setResult(info);
        } else {
            callback.setException(status.d != null ? new ResolvableApiException(status) : new ApiException(status));
        }
        return true;
    }
}
