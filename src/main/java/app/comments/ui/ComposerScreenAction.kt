/*
 * Holds every argument of one CommentsScreen call so that the call can be replayed later as a
 * plain (Composer, Int) function. When invoke runs, it ignores the incoming int. It then calls
 * CommentsScreen with the stored callbacks and state, the composer it was given, and the two
 * stored flag words, each passed through updateChangedFlags. The file-wide suppression allows
 * calls to members that would otherwise be out of reach, such as updateChangedFlags.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.comments.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.format.ToastState
import app.social.comments.PostCommentsUiState
import profilemodel.Profile
import androidx.compose.runtime.Composable

/**
 * changed and changed1 carry the flag words handed back to CommentsScreen, and selector only
 * chooses a branch in invoke.
 */
class ComposerScreenAction(
    private val uiState: PostCommentsUiState,
    private val contentModel: Profile?,
    private val toastState: ToastState,
    private val onBack: () -> Unit,
    private val onRetry: () -> Unit,
    private val onCommentChanged: (String) -> Unit,
    private val onSend: (String) -> Unit,
    private val onAttach: (Any?) -> Unit,
    private val onClose: () -> Unit,
    private val onCameraTap: () -> Unit,
    private val itemContent: (Any?, Any?, Any?, Any?) -> Unit,
    private val onPhotoMenu: () -> Unit,
    private val onItemSelected: (Any?) -> Unit,
    private val onGalleryTap: () -> Unit,
    private val onDocumentTap: (Any?) -> Unit,
    private val onPermissionResult: (Any?, Any?) -> Unit,
    private val onPickerResult: (Any?, Any?) -> Unit,
    private val onReportComment: (Any?) -> Unit,
    private val onBlock: (Any?) -> Unit,
    private val content: (Any?, Any?) -> Unit,
    private val changed: Int,
    private val changed1: Int,
    private val selector: Int,
) : (Composer, Int) -> Unit {
    // Recomposes the screen with the change flags captured at its last composition
    override fun invoke(composer: Composer, ignored: Int) {
        (@Composable {
        // Any selector other than 0 falls to the else branch, which makes the same call with the
        // same arguments.
        when (selector) {
            // Or-ing 1 into changed sets its lowest bit before updateChangedFlags; for example, a
            // stored changed of 0b0110 goes in as 0b0111, while changed1 passes through unaltered.
            0 -> CommentsScreen(uiState, contentModel, toastState, onBack, onRetry, onCommentChanged, onSend, onAttach, onClose, onCameraTap, itemContent, onPhotoMenu, onItemSelected, onGalleryTap, onDocumentTap, onPermissionResult, onPickerResult, onReportComment, onBlock, content, composer, updateChangedFlags(changed or 1), updateChangedFlags(changed1))
            else -> CommentsScreen(uiState, contentModel, toastState, onBack, onRetry, onCommentChanged, onSend, onAttach, onClose, onCameraTap, itemContent, onPhotoMenu, onItemSelected, onGalleryTap, onDocumentTap, onPermissionResult, onPickerResult, onReportComment, onBlock, content, composer, updateChangedFlags(changed or 1), updateChangedFlags(changed1))
        }
        } as (Composer, Int) -> Unit)(composer, 0)
    }
}
