package app.progress.actions

import androidx.compose.runtime.MutableState
import app.model.meal.BackgroundUriData
import kotlinx.coroutines.CoroutineScope

/**
 * The share plan screen's effect on a new background: the background is visible while there is one
 * ([fadeInTriggerLambda]), so its alpha fades in.
 */
class BackgroundVisibilityEffect(
    private val background: BackgroundUriData?,
    private val visibleState: MutableState<Boolean>,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        fadeInTriggerLambda(background, visibleState)
    }
}
