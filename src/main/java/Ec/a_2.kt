@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package Ec

import androidx.compose.foundation.text.selection.SelectableInfo
import androidx.compose.foundation.text.selection.Selection
import androidx.compose.ui.text.TextLayoutResult

/** Guess from the call sites: b, c and d are the raw start, end and previous handle offsets, e the layout. */
internal typealias a_2 = SelectableInfo

internal val SelectableInfo.b: Int get() = rawStartHandleOffset

internal val SelectableInfo.c: Int get() = rawEndHandleOffset

internal val SelectableInfo.d: Int get() = rawPreviousHandleOffset

internal val SelectableInfo.e: TextLayoutResult get() = textLayoutResult

internal fun SelectableInfo.c(offset: Int): Selection.AnchorInfo = anchorForOffset(offset)
