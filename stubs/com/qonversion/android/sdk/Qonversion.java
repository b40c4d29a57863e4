// Stand-in for the Qonversion SDK (io.qonversion.android.sdk:sdk), which the registry does not serve.
// Billing is not rebuilt: the user is unpaid. Entitlement checks and restores answer with no entitlements,
// unless a test grants one through grantForTest; nothing in the app can.
package com.qonversion.android.sdk;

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

    public void restore(QonversionEntitlementsCallback callback) {
        checkEntitlements(callback);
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
