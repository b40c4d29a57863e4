/*
 * Plays one short vibration whose length and strength rise with level, but only when the
 * phone-vibration preference is on.
 */
package app.segmented

import android.os.VibrationEffect
import android.os.Vibrator
import app.migrations.AppPreferences
import kotlinx.coroutines.CoroutineScope

class FeedbackVibrationCoroutine(
    val preferences: AppPreferences,
    val level: Int,
    val vibrator: Vibrator?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        if (!preferences.isPhoneVibrationEnabled()) {
            return
        }
        // Duration in ms to amplitude, stronger for higher levels
        val pair =
            if (level < 400) {
                6 to 50
            } else if (level < 500) {
                8 to 55
            } else if (level < 600) {
                15 to 60
            } else {
                35 to 70
            }
        // Example: level 450 falls in the second band, giving an 8 ms pulse at amplitude 55. A
        // null vibrator skips the call.
        val effect = VibrationEffect.createOneShot(pair.first.toLong(), pair.second)
        vibrator?.vibrate(effect)
    }
}
