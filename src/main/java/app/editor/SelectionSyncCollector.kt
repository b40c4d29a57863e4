/*
 * Copies the owner's current selection to its clipboard as a clip entry. When currentState is
 * true, it also collapses the selection to its end and sets the handle state to None. A collapsed
 * selection or a null clipboard leaves the clipboard untouched, and the scope argument is not
 * used.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.editor

import androidx.compose.foundation.text.HandleState
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextRange
import app.uihelpers.getSelectedText
import kotlinx.coroutines.CoroutineScope
import r0.toClipEntry

class SelectionSyncCollector(
    val owner: CalorieMacroUiState,
    val currentState: Boolean,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val selectedText: AnnotatedString?
        if (!owner.value.selection.collapsed) {
            // Read before the collapse below, which would leave nothing selected.
            selectedText = owner.value.getSelectedText()
            // Collapses the selection to its end after copying.
            if (currentState) {
                // max rather than end, so a backward selection such as 8..3 collapses at 8.
                val end = owner.value.selection.max
                val newValue = CalorieMacroUiState.createTextFieldValue(
                    owner.value.annotatedString,
                    TextRange(end, end)
                )
                owner.onValueChange(newValue)
                owner.updateHandleState(HandleState.None)
            }
        } else {
            selectedText = null
        }
        if (selectedText == null) {
            return
        }
        val clipboard = owner.clipboard
        if (clipboard != null) {
            clipboard.setClipEntry(selectedText.toClipEntry())
        }
    }
}
