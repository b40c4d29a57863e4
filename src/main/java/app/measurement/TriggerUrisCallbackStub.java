/*
 * Receives a binder callback carrying trigger URIs and hands the list to a thread waiting on a
 * shared AtomicReference. zza unpacks transaction code 2 into a TriggerUri list and passes it to
 * onTriggerUris, which stores the list and wakes every thread waiting on that reference's monitor.
 */
package app.measurement;

import android.os.Parcel;

import com.google.android.gms.internal.measurement.zzbm;
import com.google.android.gms.internal.measurement.zzbn;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public final class TriggerUrisCallbackStub extends zzbm implements TriggerUrisCallback {
    public final AtomicReference result;

    public TriggerUrisCallbackStub(AppMeasurementConnector appMeasurementConnector, AtomicReference atomicReference) {
        super("com.google.android.gms.measurement.internal.ITriggerUrisCallback");
        this.result = atomicReference;
    }

    @Override // com.google.android.gms.internal.measurement.zzbm
    public final boolean zza(int code, Parcel parcel, Parcel reply, int flags) {
        // Any other transaction code returns false, reporting that this stub did not handle it.
        if (code != 2) {
            return false;
        }
        ArrayList list = parcel.createTypedArrayList(TriggerUri.CREATOR);
        zzbn.zzf(parcel);
        onTriggerUris(list);
        return true;
    }

    @Override // app.measurement.TriggerUrisCallback
    public final void onTriggerUris(List list) {
        AtomicReference atomicReference = this.result;
        synchronized (atomicReference) {
            atomicReference.set(list);
            atomicReference.notifyAll();
        }
    }
}
