@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.selection

import androidx.compose.foundation.text.selection.SelectionHandleInfo
import androidx.compose.foundation.text.selection.SelectionHandleInfoKey
import androidx.compose.ui.semantics.SemanticsPropertyKey

/**
 * The semantics key of the selection handle's record as DrawingLambda kind 1 reads it; hands on to Compose
 * foundation's module-internal SelectionHandleInfoKey.
 */
internal object PositionKeys {
    /** The key the selection handle's [SelectionHandleInfo] is set under. */
    @JvmStatic
    val handleInfo: SemanticsPropertyKey<SelectionHandleInfo> get() = SelectionHandleInfoKey
}
