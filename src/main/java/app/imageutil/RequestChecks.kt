@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.imageutil

import coil.request.ImageRequest
import coil.util.allowInexactSize

/** Coil's internal request checks that AnalyticsBridge.loadCachedBitmap uses. */
object RequestChecks {

    /** Whether the request accepts a cached bitmap of inexact size: Coil's internal ImageRequest.allowInexactSize. */
    fun allowsInexactSize(request: ImageRequest): Boolean = request.allowInexactSize
}
