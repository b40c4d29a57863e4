@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.selection

import androidx.compose.foundation.text.selection.SelectionHandleInfo
import androidx.compose.ui.semantics.SemanticsPropertyKey

/**
 * The selection semantics keys as ActionDispatcher kind 0 reads them; the same key as [PositionKeys.handleInfo].
 */
internal object SelectionSemantics {
    /** The key the selection handle's [SelectionHandleInfo] is set under. */
    @JvmStatic
    val handleInfoKey: SemanticsPropertyKey<SelectionHandleInfo> get() = PositionKeys.handleInfo
}
