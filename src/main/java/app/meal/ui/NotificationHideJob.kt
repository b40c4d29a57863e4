/*
 * Slides a notification to offset, waits, and then marks it hidden, only while visibleState is
 * true.
 */
package app.meal.ui

import android.util.Log
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.spring
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Dp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class NotificationHideJob(
    private val offset: Float,
    private val visibleState: MutableState<Boolean>,
    private val notificationState: MutableState<Boolean>,
    private val doneState: MutableState<Boolean>,
    private val alphaState: Animatable<Dp, AnimationVector1D>,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (!visibleState.value) return

        alphaState.animateTo(Dp(offset), spring(dampingRatio = 0.65f, stiffness = 200f))
        // The animation has already settled here, so the notification stays visible for 1.2
        // seconds before the flags change.
        delay(1200)
        Log.d("Animation", "ocultar animacion showNotification ${notificationState.value}")
        // doneState is set before notificationState is cleared, and the log line reads
        // notificationState before it is cleared.
        doneState.value = true
        notificationState.value = false
    }
}
