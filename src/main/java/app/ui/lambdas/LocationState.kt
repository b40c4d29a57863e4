/*
 * Bundles three captures, an index and a kind into a one-argument function object whose invoke
 * casts its argument and the captures by kind. Kind 0 places a horizontally scrolling text child
 * so the cursor rectangle feeds the scroller, kind 1 reports a chosen location suggestion, kind 2
 * records a state read during a derived-state calculation, kind 3 filters numeric input and clamps
 * it into a range, and any other kind stores one item's measured size and keeps the largest height
 * current. The constructor used must match the branch, since captures are read only positionally.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.ui.lambdas

import app.location.LocationSuggestion
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.unit.IntSize
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.ui.focus.FocusManager
import app.ui.lambdas.derivedletters.a
import app.ui.lambdas.derivedletters.c
import app.ui.lambdas.derivedletters.g

class LocationState : (Any?) -> Any? {
    @JvmField
    val kind: Int

    @JvmField
    val captured: Any?

    @JvmField
    val capturedSecond: Any?

    @JvmField
    val capturedThird: Any?

    @JvmField
    val index: Int

    /**
     * General constructor; index is passed to the scroller in kind 0, picks the suggestion in kind
     * 1, is subtracted from a captured value in kind 2, caps the text length in kind 3 and selects
     * the list slot otherwise.
     */
    constructor(index: Int, kind: Int, captured: Any?, capturedSecond: Any?, capturedThird: Any?) {
        this.kind = kind
        this.captured = captured
        this.capturedSecond = capturedSecond
        this.capturedThird = capturedThird
        this.index = index
    }

    /**
     * Kind 3 constructor: on-change callback, allowed range and the field's state.
     */
    constructor(index: Int, captured: Function1<*, *>, capturedSecond: IntRange, capturedThird: MutableState<*>) {
        kind = 3
        this.index = index
        this.captured = captured
        this.capturedSecond = capturedSecond
        this.capturedThird = capturedThird
    }

    /**
     * Kind 4 constructor: width list, slot index, height list and the maximum-height state.
     */
    constructor(captured: SnapshotStateList<Int>, index: Int, capturedSecond: SnapshotStateList<Int>, capturedThird: MutableIntState) {
        kind = 4
        this.captured = captured
        this.index = index
        this.capturedSecond = capturedSecond
        this.capturedThird = capturedThird
    }

    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> {
                val placement = value as Placeable.PlacementScope
                val scrollModifier = captured as ScrollLayoutModifier
                // No layout result yet means computeCursorRect receives null.
                val layoutHolder = scrollModifier.textLayoutResultProvider.invoke() as LayoutResultHolder?
                val layoutResult = layoutHolder?.value
                val rtl = (capturedSecond as MeasureScope).layoutDirection == LayoutDirection.Rtl
                val placeable = capturedThird as Placeable
                val width = placeable.width
                val transformedText = scrollModifier.transformedText
                val cursorRect = computeCursorRect(
                    placement,
                    scrollModifier.cursorOffset,
                    transformedText,
                    layoutResult,
                    rtl,
                    width
                )
                // The scroller is updated with the cursor rectangle before placement, then the
                // child is placed shifted left by the scroller offset rounded to whole pixels;
                // e.g. offset 37.6 places it at x = -38.
                val orientation = Orientation.Horizontal
                val placeableWidth = placeable.width
                val scroller = scrollModifier.scrollerPosition
                scroller.update(orientation, cursorRect, index, placeableWidth)
                with(placement) { placeable.placeRelative(Math.round(-(scroller.offset.g() as Float)), 0) }
                return Unit
            }
            1 -> {
                val focusManager = captured as FocusManager
                val onSelect = capturedSecond as Function1<Any?, Any?>
                val suggestions = capturedThird as List<*>
                // Focus is cleared before the selected name goes to the callback.
                focusManager.clearFocus()
                onSelect.invoke((suggestions[index] as LocationSuggestion).name)
                return Unit
            }
            2 -> {
                // A calculation that reads the object being calculated is rejected at once.
                if (value === captured) {
                    throw IllegalStateException("A derived state calculation cannot read itself")
                }
                // For l1.B_2 reads, g receives the smaller of limit and the entry already found at
                // a(value)'s position; a negative position compares against Int.MAX_VALUE, so
                // limit is used.
                if (value is l1.B_2) {
                    val limit = (capturedSecond as f1.g_2).a - index
                    val readLevels = capturedThird as f0.K_2
                    val position = readLevels.a(value)
                    readLevels.g(Math.min(limit, if (position >= 0) readLevels.c[position] else Int.MAX_VALUE), value)
                }
                return Unit
            }
            3 -> {
                val newValue = value as TextFieldValue
                val onValueChange = captured as Function1<Any?, Any?>
                val allowedRange = capturedSecond as IntRange
                val fieldState = capturedThird as MutableState<Any?>
                val annotatedString = newValue.annotatedString
                // Text longer than index characters is dropped whole: the field keeps its previous
                // value and no callback runs.
                if (annotatedString.text.length > index) {
                    return Unit
                }
                fieldState.value = newValue
                // Non-digits are stripped and the number clamped; e.g. range 1..120 and text
                // "2a50" give 250, reported as 120. No digits, or a number too large for Int,
                // gives null, so only the field updates.
                val parsed = annotatedString.text.filter { it.isDigit() }.toIntOrNull()
                if (parsed != null) {
                    onValueChange.invoke(parsed.coerceIn(allowedRange.first, allowedRange.last))
                }
                return Unit
            }
            else -> {
                val size = value as IntSize
                val widths = captured as SnapshotStateList<Int>
                val heights = capturedSecond as SnapshotStateList<Int>
                val maxHeight = capturedThird as MutableIntState
                val position = index
                val width = size.width
                // Each list and the maximum are written only when their value changes, avoiding
                // needless snapshot writes.
                if (widths[position] != width) {
                    widths[position] = width
                }
                val height = size.height
                if (heights[position] != height) {
                    heights[position] = height
                }
                // The maximum is recomputed over all heights on each call, so it can also shrink
                // when an item gets shorter.
                val largest = heights.maxOrNull() as Int?
                val newMax = largest ?: 0
                if (maxHeight.intValue != newMax) {
                    maxHeight.intValue = newMax
                }
                return Unit
            }
        }
    }
}
