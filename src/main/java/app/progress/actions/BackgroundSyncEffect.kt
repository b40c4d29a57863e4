package app.progress.actions

import androidx.compose.runtime.MutableState
import app.model.meal.BackgroundUriData
import kotlinx.coroutines.CoroutineScope

/**
 * The share plan screen's effect on a new background: the background it shows follows the incoming
 * one ([BackgroundUriEffect]); a missing background leaves it as it is.
 */
class BackgroundSyncEffect(
    private val background: BackgroundUriData?,
    private val shownBackground: MutableState<BackgroundUriData?>,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val incoming = background ?: return
        BackgroundUriEffect(incoming) { shownBackground.value = it }
    }
}
