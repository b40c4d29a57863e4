/*
 * Computes caret moves for a text field from a value, an offset mapping and an optional layout,
 * storing each result in the mutable selection. selection holds original-text offsets while layout
 * queries take transformed ones, so methods convert through offsetMapping both ways. Every select
 * and moveCursor method first clears the x position held in cache; getHorizontalMoveOffset fills
 * it and reuses it, so repeated vertical moves stay in one column. Without a layout, the line
 * queries return null, and moveCursorToLineStart and moveCursorToLineEnd leave selection
 * unchanged.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")
package app.editor

import androidx.compose.foundation.text.TextLayoutResultProxy
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.CommitTextCommand
import androidx.compose.ui.text.input.EditCommand
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.SetSelectionCommand
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.ResolvedTextDirection
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.foundation.text.findParagraphEnd
import androidx.compose.foundation.text.findParagraphStart

class TextFieldSelectionManager(
    val initialSelection: TextFieldValue,
    val offsetMapping: OffsetMapping,
    val textFieldValue: TextLayoutResultProxy?,
    val cache: FragmentCollector
) {

    val text: AnnotatedString = initialSelection.annotatedString
    val initialSelectionRange: TextRange = initialSelection.selection
    val layout: TextLayoutResult? = textFieldValue?.value

    var selection: TextRange = initialSelectionRange
    val currentText: AnnotatedString = text

    // A collapsed selection runs the given command; otherwise the selected text is deleted.
    fun mapSelectionResult(
        function: (TextFieldSelectionManager) -> EditCommand?,
    ): List<EditCommand>? {
        return if (selection.collapsed) {
            // A null command yields a null list, not an empty one.
            val distanceToSelection = function(this)

            return distanceToSelection?.let {
                listOf(it)
            }
        } else {
            // Committing empty text removes the selected range, and the SetSelectionCommand then
            // puts the cursor at its lower end; e.g. 3..8 leaves the cursor at 3.
            listOf(
                CommitTextCommand("", 0),
                SetSelectionCommand(
                    selection.min,
                    selection.min
                )
            )
        }
    }

    /**
     * Maps selection.max to transformed offsets, takes its line's end with visibleEnd set and maps
     * the result back; returns null without a layout.
     */
    fun getLineEndOffset(): Int? {
        return layout?.let {
            val offset = offsetMapping.originalToTransformed(selection.max)

            val line = layout.multiParagraph.getLineForOffset(offset)

            val lineEnd = layout.multiParagraph.getLineEnd(line, true)

            return offsetMapping.transformedToOriginal(lineEnd)

        }
    }

    fun getCursorOffset(): Int? {
        return layout?.let {
            val offset = offsetMapping.originalToTransformed(selection.min)

            val line = layout.multiParagraph.getLineForOffset(offset)
            return offsetMapping.transformedToOriginal(layout.getLineStart(line))
        }
    }

    /**
     * Starts from the transformed cursor and, while the boundary found at an index ends no later
     * than that index, checks the next one, e.g. moving from 4 to 5. Reaching the text length
     * returns that length.
     */
    fun getNextLineStart(): Int? {
        val layout = layout ?: return null
        var nextLineStart: Int = getCursorOffsetRaw()

        // Skips forward until a word boundary ends after the current offset.
        while (true) {
            if (nextLineStart >= text.text.length) {
                return text.text.length
            }

            val result = currentText.text.length - 1

            val checkIndex = if (nextLineStart > result) {
                result
            } else {
                nextLineStart
            }

            val lineEndOffset = layout.getWordBoundary(checkIndex).end

            if (lineEndOffset > nextLineStart) {
                return offsetMapping.transformedToOriginal(lineEndOffset)
            }

            nextLineStart++
        }
    }

    /**
     * Mirror of getNextLineStart: steps back one index per pass and returns 0 once the offset
     * reaches zero or below.
     */
    fun getPreviousLineEnd(): Int? {
        val layout = layout ?: return null
        var previousLineEnd = getCursorOffsetRaw()

        // Skips backward until a word boundary starts before the current offset.
        while (true) {
            if (previousLineEnd <= 0) {
                return 0
            }

            val result = currentText.text.length - 1
            val index = if (previousLineEnd > result) {
                result
            } else {
                previousLineEnd
            }

            val lineEndOffset = layout.getWordBoundary(index).start

            if (lineEndOffset < previousLineEnd) {
                return offsetMapping.transformedToOriginal(lineEndOffset)
            }

            previousLineEnd--
        }
    }

    /**
     * True whenever the paragraph at the cursor is not resolved right-to-left, and also when there
     * is no layout, since null compares unequal to Rtl.
     */
    fun isCursorRtl(): Boolean {
        return layout?.getParagraphDirection(getCursorOffsetRaw()) != ResolvedTextDirection.Rtl
    }

    // Moves the cursor by d lines, keeping the cached horizontal position.
    fun getHorizontalMoveOffset(layout: TextLayoutResult, d: Int): Int {
        var result: Int = getCursorOffsetRaw()

        // Captured only when nothing is cached, so a run of vertical moves keeps the first column
        // even across shorter lines.
        if (this.cache.value == null) {
            this.cache.value =
                layout.getCursorRect(result).left

        }

        val nextLine = layout.multiParagraph.getLineForOffset(result) + d

        // Moving above the first line gives 0 and past the last gives the text length; e.g. d = 1
        // on the last of 3 lines makes nextLine 3 and returns the length.
        if (nextLine < 0) {
            return 0
        }

        if (nextLine >= layout.multiParagraph.lineCount) {
            return currentText.text.length
        }

        val nextLineTop =
            layout.multiParagraph.getLineBottom(nextLine) - 1


        val xInput = cache.value!!

        // When the cached x lies past the line's right edge (isCursorRtl true) or before its left
        // edge (false), the target is the line's end instead of a hit test.
        if (this.isCursorRtl() && xInput.toFloat() >= layout.getLineRight(nextLine) || !this.isCursorRtl() && xInput.toFloat() <= layout.getLineLeft(
                nextLine
            )
        ) {
            result =
                layout.multiParagraph.getLineEnd(nextLine, true)

        } else {
            val offsetByCoords = layout.multiParagraph.getOffsetForPosition(
                Offset(xInput.toFloat(), nextLineTop)
            )
            result = offsetMapping.transformedToOriginal(offsetByCoords)
        }

        return result
    }

    // Moves the cursor by "up" visible heights of the inner text field.
    fun getOffsetAboveBelow(layoutResult: TextLayoutResultProxy, up: Int): Int {
        // Bounds of the inner field in decoration-box coordinates; Rect.Zero when either
        // coordinate set is missing, which makes the height 0 and leaves the y unchanged.
        val visibleBounds = layoutResult.innerTextFieldCoordinates?.let { inner ->
            layoutResult.decorationBoxCoordinates?.localBoundingBoxOf(inner, true)
        } ?: Rect.Zero

        val currentPosition = offsetMapping.originalToTransformed(initialSelection.selection.end)

        val currentCursorCoordinate = layoutResult.value.getCursorRect(currentPosition)

        // E.g. a 200 px visible height, up = -1 and a cursor top of 350 probe at y 150.
        val newYCoordinate = visibleBounds.size.height * up + currentCursorCoordinate.top

        return offsetMapping.transformedToOriginal(
            layoutResult.value.multiParagraph.getOffsetForPosition(
                Offset(currentCursorCoordinate.left, newYCoordinate)
            )
        )
    }

    /**
     * Branches on isCursorRtl: when true it delegates to selectNextWordStart; otherwise it
     * collapses at B0.Y_2.r's result unless that result is -1.
     */
    fun selectPreviousWord() {
        selectionReset()

        if (text.text.length > 0) {

            if (isCursorRtl()) {

                selectNextWordStart()

            } else {
                selectionReset()

                if (text.text.length > 0) {

                    val defaultStart = selection.end
                    val wordStart = B0.Y_2.r(defaultStart, text.text)

                    if (wordStart != -1) {
                        setSelectionRange(wordStart, wordStart)
                    }
                }

            }
        }
    }

    fun selectNextWord() {
        selectionReset()

        if (text.text.length > 0) {
            var endWord = selection.max
            var nextWordEnd = text.text.findParagraphEnd(endWord)

            // Repeated calls advance: if the search from selection.max returns max itself and text
            // remains, it searches again from max + 1; e.g. a result of 2 on a 5-character text
            // retries from 3.
            if (nextWordEnd == selection.max && nextWordEnd != text.text.length) {
                nextWordEnd += 1
                nextWordEnd = text.text.findParagraphEnd(nextWordEnd)
            }
            setSelectionRange(nextWordEnd, nextWordEnd)
        }
    }

    /**
     * Collapses at B0.Y_2.u's result from selection.end, leaving selection unchanged on -1.
     */
    fun selectNextWordStart() {
        selectionReset()

        if (text.text.length > 0) {
            var start = selection.end
            val wordStart = B0.Y_2.u(start, text.text)

            if (wordStart != -1) {
                setSelectionRange(wordStart, wordStart)
            }
        }
    }

    fun selectPreviousWordEnd() {
        selectionReset()
        if (text.text.isNotEmpty()) {
            val updatedEndWord: Int = text.text.findParagraphStart(
                selection.min
            ).let {
                // Backward counterpart: a result equal to selection.min that is not 0 retries from
                // min - 1.
                if (it == selection.min && it != 0) {
                    val updatedEnd = it - 1
                    text.text.findParagraphStart(updatedEnd)
                } else {
                    it
                }
            }
            setSelectionRange(updatedEndWord, updatedEndWord)
        }
    }

    /**
     * Same branches as selectPreviousWord, with the two sides swapped.
     */
    fun selectWordStartFromCursor() {
        selectionReset()

        if (text.text.length > 0) {
            if (isCursorRtl()) {
                selectionReset()

                if (text.text.length > 0) {
                    val defaultStart = selection.end
                    val wordStart = B0.Y_2.r(defaultStart, text.text)
                    if (wordStart != -1) {
                        setSelectionRange(wordStart, wordStart)
                    }
                }
            } else {
                selectNextWordStart()
            }
        }

    }

    fun moveCursorToLineStart() {
        selectionReset()

        if (text.text.length > 0) {
            getCursorOffset()?.let {
                setSelectionRange(it, it)
            }
        }
    }

    fun moveCursorToLineEnd() {
        selectionReset()

        if (text.text.length > 0) {
            getLineEndOffset()?.let {
                setSelectionRange(it, it)
            }
        }
    }

    /**
     * Keeps the start the manager was built with and the current end; e.g. an initial 2..2 after
     * moving to 9 gives 2..9.
     */
    fun extendSelectionToEnd() {
        if (text.text.length > 0) {
            selection = TextRange(initialSelectionRange.start, selection.end)
        }
    }

    fun setSelectionRange(start: Int, end: Int) {
        selection = TextRange(start, end)
    }

    // Selection end in transformed coordinates.
    fun getCursorOffsetRaw(): Int {
        return offsetMapping.originalToTransformed(selection.end)
    }

    private fun selectionReset() {
        this.cache.value = null
    }

}
