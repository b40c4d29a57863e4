/*
 * Mutable holder of two optional Uris and an optional mealToShare number, all null by default.
 */
package app.model.meal

import android.net.Uri

data class ShareDataParam(
    var uri: Uri? = null,
    var uriContent: Uri? = null,
    var mealToShare: Int? = null
)
