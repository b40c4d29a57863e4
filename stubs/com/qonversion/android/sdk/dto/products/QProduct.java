// Part of the stand-in for the Qonversion SDK (see ../../Qonversion.java): a store product as the app keeps
// it in its local table (serialized with Gson).
package com.qonversion.android.sdk.dto.products;

public class QProduct {
}
