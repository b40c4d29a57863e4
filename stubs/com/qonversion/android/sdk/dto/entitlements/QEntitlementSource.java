// Part of the stand-in for the Qonversion SDK (see ../../Qonversion.java): the store an entitlement came from.
package com.qonversion.android.sdk.dto.entitlements;

public enum QEntitlementSource {
    Unknown, AppStore, PlayStore, Stripe, Manual
}
