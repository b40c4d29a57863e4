// Part of the stand-in for the Qonversion SDK (see ../../Qonversion.java): the user properties the app sets.
package com.qonversion.android.sdk.dto.properties;

public enum QUserPropertyKey {
    Email, CustomUserId
}
