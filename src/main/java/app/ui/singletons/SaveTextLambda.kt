/*
 * A suspend action that reads the selected profile's id as trimmed text and, when it is not blank,
 * sends an Initialize action with it to the NewMessageViewModel.
 */
package app.ui.singletons

import androidx.compose.runtime.MutableState
import app.newmessage.Initialize as InitializeAction
import app.newmessage.NewMessageViewModel
import profilemodel.Profile
import kotlinx.coroutines.CoroutineScope

class SaveTextLambda(
    private val viewModel: NewMessageViewModel,
    private val textState: MutableState<Profile?>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(
        scope: CoroutineScope
    ) {
        // A null profile or id yields an empty string, which the blank check then stops.
        val text = textState.value?.id?.let {
            it.toString().trim()
        } ?: ""
        if (text.isBlank()) return
        viewModel.onAction(
            InitializeAction(text)
        )
    }
}
