package app.recipe.editor

import android.content.ClipData
import android.content.ClipboardManager
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.platform.TextToolbar
import androidx.compose.ui.platform.TextToolbarStatus

/**
 * The text toolbar of the recipe text editor: copy puts [selectedText] on the system clipboard and
 * paste hands the clipboard's text to [onPaste], which replaces the selection (RecipeScreens).
 * Guess: it draws no menu of its own; [showMenu] only records whether the field offers copy and paste.
 */
class ClipboardTextToolbar(
    private val clipboardManager: ClipboardManager,
    private val selectedText: () -> String,
    private val onPaste: (String) -> Unit,
) : TextToolbar {

    private var canCopy = false
    private var canPaste = false

    override var status: TextToolbarStatus = TextToolbarStatus.Hidden
        private set

    override fun showMenu(
        rect: Rect,
        onCopyRequested: (() -> Unit)?,
        onPasteRequested: (() -> Unit)?,
        onCutRequested: (() -> Unit)?,
        onSelectAllRequested: (() -> Unit)?,
    ) {
        canCopy = onCopyRequested != null
        canPaste = onPasteRequested != null
        status = TextToolbarStatus.Shown
    }

    override fun hide() {
        canCopy = false
        canPaste = false
        status = TextToolbarStatus.Hidden
    }

    /** Puts the field's current selection on the clipboard, when the field offered copy. */
    fun copy() {
        if (!canCopy) return
        clipboardManager.setPrimaryClip(ClipData.newPlainText("text", selectedText()))
        hide()
    }

    /** Hands the clipboard's text to [onPaste], when the field offered paste and the clipboard holds text. */
    fun paste() {
        if (!canPaste) return
        val clip = clipboardManager.primaryClip
        val text = if (clip != null && clip.itemCount > 0) clip.getItemAt(0).text?.toString() else null
        if (text != null) onPaste(text)
        hide()
    }
}
