/*
 * Copies a Boolean share flag into the share view model of the given ComposeParams as a coroutine
 * body, after printing it to standard output.
 */
package app.progress.actions

import androidx.compose.runtime.State
import com.dalrivo.technologies.Draleto.refactor.core.bases.ComposeParams
import kotlinx.coroutines.CoroutineScope

class ShareTemplateLambda(
    val params: ComposeParams,
    val shareState: State<Boolean>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        println("ISdSAIBELD " + shareState.value)
        val viewModel = params.shareAsTemplateViewModel
        // Without a view model nothing is copied, though the value has already been printed.
        if (viewModel != null) {
            viewModel.shareState.value = shareState.value
        }
    }
}
