// Part of the stand-in for the Qonversion SDK (see ../../Qonversion.java): whether a subscription renews.
package com.qonversion.android.sdk.dto.entitlements;

public enum QEntitlementRenewState {
    WillRenew, Canceled
}
