package com.facebook.appevents

/**
 * A storage path with its slashes tidied, as AbstractBarcodeEncoder's normalizeStorageUri reads the
 * bucket and path of a gs:// URL: leading, trailing and repeated slashes are dropped, the segments
 * kept in order (the app's stand-in for Storage has no such helper).
 */
fun i_2.X(uriSegment: String): String = uriSegment.split('/').filter { it.isNotEmpty() }.joinToString("/")
