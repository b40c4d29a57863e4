package clipboard

import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.text.AnnotatedString
import app.format.SnackbarType
import app.format.ToastController
import kotlinx.coroutines.CoroutineScope

/**
 * The coach screen's copy action for a chat message: puts the message's text on the clipboard and
 * shows [copiedMessage] on the screen's [toastController].
 * Guess: the toast is a POSITIVE one, as the app's other confirmations; [scope] is the screen's
 * coroutine scope, which the toast controller already launches on.
 */
class MessageCopyHandler(
    private val clipboardManager: ClipboardManager,
    private val toastController: ToastController,
    private val copiedMessage: String,
    private val scope: CoroutineScope,
) : (String) -> Unit {

    override fun invoke(text: String) {
        clipboardManager.setText(AnnotatedString(text))
        toastController.show(copiedMessage, SnackbarType.POSITIVE)
    }
}
