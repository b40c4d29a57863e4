package offer

import androidx.compose.runtime.MutableLongState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlin.coroutines.Continuation

/**
 * The offer banner's ticker (OfferCountdownBanner launches it keyed on the end time): moves [now] to the current
 * time once a second until [endTime] is reached, so the countdown, shown in whole seconds, counts down.
 */
@Suppress("UNUSED_PARAMETER")
fun CountdownEffect(endTime: Long, now: MutableLongState, completion: Continuation<*>?): suspend CoroutineScope.() -> Unit = {
    while (now.longValue < endTime) {
        delay(1000L)
        now.longValue = System.currentTimeMillis()
    }
}
