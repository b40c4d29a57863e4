package com.facebook.appevents

import android.text.TextUtils

/**
 * A storage path with its slashes tidied, as AbstractBarcodeEncoder's normalizeStorageUri reads the
 * bucket and path of a gs:// URL: leading, trailing and repeated slashes are dropped, the segments
 * kept in order (Firebase Storage's `Slashes.normalizeSlashes`, which the app's stand-in for Storage
 * does not carry).
 */
fun i_2.X(uriSegment: String): String {
    if (TextUtils.isEmpty(uriSegment)) {
        return uriSegment
    }
    if (!uriSegment.startsWith("/") && !uriSegment.endsWith("/") && !uriSegment.contains("//")) {
        return uriSegment
    }
    val result = StringBuilder()
    for (segment in uriSegment.split("/")) {
        if (!TextUtils.isEmpty(segment)) {
            if (result.isNotEmpty()) {
                result.append("/")
            }
            result.append(segment)
        }
    }
    return result.toString()
}
