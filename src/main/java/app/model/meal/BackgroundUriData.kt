/*
 * Holds a nullable Uri together with a source string, both read-only.
 */
package app.model.meal

import android.net.Uri

data class BackgroundUriData(
    val uri: Uri?,
    val source: String
)
