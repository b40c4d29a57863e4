@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package P0

import androidx.compose.foundation.text.selection.Selection

internal typealias y_2 = Selection

internal val Selection.a: Selection.AnchorInfo get() = start

internal val Selection.b: Selection.AnchorInfo get() = end

internal val Selection.c: Boolean get() = handlesCrossed
