@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package P0

import androidx.compose.foundation.text.selection.Selection
import androidx.compose.ui.text.style.ResolvedTextDirection

internal typealias x_2 = Selection.AnchorInfo

internal val Selection.AnchorInfo.a: ResolvedTextDirection get() = direction

internal val Selection.AnchorInfo.b: Int get() = offset

internal val Selection.AnchorInfo.c: Long get() = selectableId
