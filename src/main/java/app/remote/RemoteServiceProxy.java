/*
 * Wraps an IBinder and a string, passing both to its superclass, and is typed as a RemoteService.
 */
package app.remote;

import android.os.IBinder;

import com.google.android.gms.internal.common.zza;

public final class RemoteServiceProxy extends zza implements RemoteService {
    public RemoteServiceProxy(IBinder iBinder, String str) {
        super(iBinder, str);
    }
}
