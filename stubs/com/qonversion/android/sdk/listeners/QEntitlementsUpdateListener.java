// Part of the stand-in for the Qonversion SDK (see ../Qonversion.java): hears entitlement changes.
package com.qonversion.android.sdk.listeners;

import com.qonversion.android.sdk.dto.entitlements.QEntitlement;
import java.util.Map;

public interface QEntitlementsUpdateListener {
    void onEntitlementsUpdated(Map<String, QEntitlement> entitlements);
}
