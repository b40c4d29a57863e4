// Compose foundation's legacy text field key handling (TextFieldKeyInput.process) as ValueCallback2 kind 3
// keeps it in compiled form: the members of TextFieldPreparedSelection (and of its TextPreparedSelectionState,
// AnnotatedString and TextFieldKeyInput) under their short compiled names. Each hands on to the library member;
// where the library's member is private (isLtr, jumpByLinesOffset, jumpByPagesOffset, TextFieldKeyInput.apply)
// it is written here again on the library's public API.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui.lambdas.textfield

import androidx.compose.foundation.text.LegacyTextFieldState
import androidx.compose.foundation.text.TextFieldKeyInput
import androidx.compose.foundation.text.TextLayoutResultProxy
import androidx.compose.foundation.text.UndoManager
import androidx.compose.foundation.text.selection.TextFieldPreparedSelection
import androidx.compose.foundation.text.selection.TextFieldSelectionManager
import androidx.compose.foundation.text.selection.TextPreparedSelectionState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.EditCommand
import androidx.compose.ui.text.input.FinishComposingTextCommand
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.ResolvedTextDirection

/** TextPreparedSelectionState.cachedX: the horizontal position kept across line-by-line moves. */
internal var TextPreparedSelectionState.a: Float?
    get() = cachedX
    set(value) {
        cachedX = value
    }

/** AnnotatedString.text. */
internal val AnnotatedString.b: String
    get() = text

/** deleteIfSelectedOr: the deletion of a non-collapsed selection, or else what [or] gives. */
internal fun TextFieldPreparedSelection.a(or: TextFieldPreparedSelection.() -> EditCommand?): List<EditCommand>? =
    deleteIfSelectedOr(or)

/** layoutResult, the text layout the moves measure lines and words on. */
internal val TextFieldPreparedSelection.c: TextLayoutResult?
    get() = layoutResult

/** getNextWordOffset. */
internal fun TextFieldPreparedSelection.d(): Int? = getNextWordOffset()

/** state, the selection state shared by consecutive key commands. */
internal val TextFieldPreparedSelection.e: TextPreparedSelectionState
    get() = this.state

/** getPreviousWordOffset. */
internal fun TextFieldPreparedSelection.e(): Int? = getPreviousWordOffset()

/** selection, packed as TextRange packs it: start in the high 32 bits, end in the low 32 bits. */
internal val TextFieldPreparedSelection.f: Long
    get() = (this.selection.start.toLong() shl 32) or (this.selection.end.toLong() and 0xffffffffL)

/** isLtr: whether the paragraph at the selection end runs left to right (also when there is no layout). */
internal fun TextFieldPreparedSelection.f(): Boolean =
    layoutResult?.getParagraphDirection(offsetMapping.originalToTransformed(this.selection.end)) != ResolvedTextDirection.Rtl

/** annotatedString, the text the commands work on. */
internal val TextFieldPreparedSelection.g: AnnotatedString
    get() = annotatedString

/**
 * jumpByLinesOffset: the offset [linesAmount] lines up (negative) or down from the selection end, at the
 * horizontal position remembered in this.state.cachedX (taken from the cursor on the first move).
 */
internal fun TextFieldPreparedSelection.g(layoutResult: TextLayoutResult, linesAmount: Int): Int {
    val currentOffset = offsetMapping.originalToTransformed(this.selection.end)
    val cachedX = this.state.cachedX ?: layoutResult.getCursorRect(currentOffset).left.also { this.state.cachedX = it }
    val targetLine = layoutResult.getLineForOffset(currentOffset) + linesAmount
    if (targetLine < 0) return 0
    if (targetLine >= layoutResult.lineCount) return annotatedString.text.length
    val ltr = f()
    if ((ltr && cachedX >= layoutResult.getLineRight(targetLine)) ||
        (!ltr && cachedX <= layoutResult.getLineLeft(targetLine))
    ) {
        return layoutResult.getLineEnd(targetLine, true)
    }
    val y = layoutResult.getLineBottom(targetLine) - 1
    return offsetMapping.transformedToOriginal(layoutResult.getOffsetForPosition(Offset(cachedX, y)))
}

/** currentValue, the text field value the command started from. */
internal val TextFieldPreparedSelection.h: TextFieldValue
    get() = currentValue

/**
 * jumpByPagesOffset: the offset [pagesAmount] visible heights of the inner text field up (negative) or down
 * from the cursor.
 */
internal fun TextFieldPreparedSelection.h(layoutResultProxy: TextLayoutResultProxy, pagesAmount: Int): Int {
    val inner = layoutResultProxy.innerTextFieldCoordinates
    val visibleRect = inner?.let { layoutResultProxy.decorationBoxCoordinates?.localBoundingBoxOf(it) } ?: Rect.Zero
    val currentOffset = offsetMapping.originalToTransformed(currentValue.selection.end)
    val cursor = layoutResultProxy.value.getCursorRect(currentOffset)
    val target = Offset(cursor.left, cursor.top + visibleRect.size.height * pagesAmount)
    return offsetMapping.transformedToOriginal(layoutResultProxy.value.getOffsetForPosition(target))
}

/** layoutResultProxy, the text field's layout with its coordinates. */
internal val TextFieldPreparedSelection.i: TextLayoutResultProxy?
    get() = layoutResultProxy

/** moveCursorLeft. */
internal fun TextFieldPreparedSelection.i(): TextFieldPreparedSelection = moveCursorLeft()

/** moveCursorNextByParagraph. */
internal fun TextFieldPreparedSelection.j(): TextFieldPreparedSelection = moveCursorNextByParagraph()

/** moveCursorPrevByParagraph. */
internal fun TextFieldPreparedSelection.l(): TextFieldPreparedSelection = moveCursorPrevByParagraph()

/** moveCursorRight. */
internal fun TextFieldPreparedSelection.m(): TextFieldPreparedSelection = moveCursorRight()

/** moveCursorToLineEnd. */
internal fun TextFieldPreparedSelection.n(): TextFieldPreparedSelection = moveCursorToLineEnd()

/** moveCursorToLineStart. */
internal fun TextFieldPreparedSelection.o(): TextFieldPreparedSelection = moveCursorToLineStart()

/** selectMovement: the selection from the original start to the moved end. */
internal fun TextFieldPreparedSelection.p(): TextFieldPreparedSelection = selectMovement()

/** setSelection(start, end). */
internal fun TextFieldPreparedSelection.q(start: Int, end: Int) {
    this.selection = TextRange(start, end)
}

/** state, the legacy text field state the key input edits. */
internal val TextFieldKeyInput.a: LegacyTextFieldState
    get() = this.state

/**
 * apply: runs [commands] after finishing any composition, through the state's edit processor, and hands the
 * new value to the state's onValueChange (the onValueChange CoreTextField gives the key input).
 */
internal fun TextFieldKeyInput.a(commands: List<EditCommand>) {
    val newValue = this.state.processor.apply(commands.toMutableList().apply { add(0, FinishComposingTextCommand()) })
    this.state.onValueChange(newValue)
}

/** selectionManager. */
internal val TextFieldKeyInput.b: TextFieldSelectionManager
    get() = selectionManager

/** singleLine. */
internal val TextFieldKeyInput.e: Boolean
    get() = singleLine

/** undoManager. */
internal val TextFieldKeyInput.h: UndoManager?
    get() = undoManager

/** copy (the COPY key command): copies the selection, collapsing it when [cancelSelection]. */
internal fun TextFieldSelectionManager.d(cancelSelection: Boolean) = copy(cancelSelection)

/** cut (the CUT key command). */
internal fun TextFieldSelectionManager.f() = cut()

/** paste (the PASTE key command). */
internal fun TextFieldSelectionManager.p() = paste()
