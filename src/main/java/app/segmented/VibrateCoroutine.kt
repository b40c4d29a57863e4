/*
 * Coroutine body given a duration and a vibrator; invoking it returns at once without using
 * either.
 */
package app.segmented

import android.os.Vibrator
import kotlinx.coroutines.CoroutineScope

class VibrateCoroutine(
    val durationMillis: Int,
    val vibrator: Vibrator,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) = Unit
}
