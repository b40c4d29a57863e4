// Stand-in for the Qonversion SDK (io.qonversion.android.sdk:sdk), which the registry does not serve.
// Billing is not rebuilt: the user is unpaid. Entitlement checks answer with no entitlements, and a restore
// fails as an unreachable store does (the app's restore callers read any answered restore as a purchase), unless
// a test grants one through grantForTest; nothing in the app can.
package com.qonversion.android.sdk;

import com.qonversion.android.sdk.dto.QonversionError;
import com.qonversion.android.sdk.dto.QonversionErrorCode;
import com.qonversion.android.sdk.dto.entitlements.QEntitlement;
import com.qonversion.android.sdk.dto.properties.QUserPropertyKey;
import com.qonversion.android.sdk.listeners.QonversionEntitlementsCallback;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class Qonversion {

    public static final Qonversion shared = new Qonversion();

    private final Map<String, QEntitlement> entitlements = new HashMap<>();

    private Qonversion() {
    }

    public synchronized void checkEntitlements(QonversionEntitlementsCallback callback) {
        callback.onSuccess(Collections.unmodifiableMap(new HashMap<>(entitlements)));
    }

    public synchronized void restore(QonversionEntitlementsCallback callback) {
        if (entitlements.isEmpty()) {
            callback.onError(new QonversionError(QonversionErrorCode.NetworkConnectionFailed,
                    "The store is not reached: nothing to restore"));
        } else {
            checkEntitlements(callback);
        }
    }

    /** User properties and identities live on Qonversion's server, which is not reached: nothing to keep. */
    public void setUserProperty(QUserPropertyKey key, String value) {
    }

    public void identify(String userId) {
    }

    public void logout() {
    }

    /** For tests only: the store reports this entitlement as bought. */
    public synchronized void grantForTest(String entitlementId, QEntitlement entitlement) {
        entitlements.put(entitlementId, entitlement);
    }
}
