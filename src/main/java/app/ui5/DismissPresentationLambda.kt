package app.ui5

import android.app.Presentation
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import androidx.compose.ui.graphics.ImageBitmap as ImageResult
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * Delivers a result that is already available and closes the presentation.
 */
class DismissPresentationLambda(
    val stateFlow: MutableState<*>,
    val continuation: Continuation<ImageResult>,
    val presentation: Presentation
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        // A null value leaves both the continuation and the presentation untouched, so this runs
        // to completion again only once a result has been set.
        val imageResult = stateFlow.value as ImageResult?
        if (imageResult != null) {
            continuation.resume(imageResult)
            // The continuation is resumed before the dismiss call.
            presentation.dismiss()
        }
    }
}
