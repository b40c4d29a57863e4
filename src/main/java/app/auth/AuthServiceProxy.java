/*
 * Wraps a remote IBinder by passing it and the interface descriptor string unchanged to the zba
 * superclass constructor.
 */
package app.auth;

import android.os.IBinder;

import com.google.android.gms.internal.auth_api.zba;

public final class AuthServiceProxy extends zba {

    public AuthServiceProxy(IBinder binder, String authApiDescriptor) {
        super(binder, authApiDescriptor);
    }
}
