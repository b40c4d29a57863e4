/*
 * Suspends in DelayHelper.awaitNextFrame, then asks the BringIntoViewRequester to show the rect
 * held in animationState. The rect is shifted down by targetValue when startValue is above 0 dp.
 */
package app.notifications4

import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.coroutines.DelayHelper
import kotlinx.coroutines.CoroutineScope

class ProgressAnimationLambda(
    private val startValue: Dp,
    private val targetValue: Float,
    private val valueState: BringIntoViewRequester,
    private val animationState: MutableState<Rect?>
) : suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(coroutineScope: CoroutineScope) {


        DelayHelper.awaitNextFrame()


        if (startValue > 0.dp) {
            // For example, a rect with top 100 and a targetValue of 40 is requested with top 140.
            // A null rect throws on either branch.
            animationState.value!!.translate(0.0f, targetValue)
        } else {
            animationState.value!!
        }.also { valueState.bringIntoView(it) }

    }

}
