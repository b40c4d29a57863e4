package extensions

import android.os.VibrationEffect
import androidx.fragment.app.Fragment
import app.migrations.AppPreferences
import app.notifications4.vibrate

/**
 * One vibration of [durationMillis] ms, as the plan's pager gives it when its page changes
 * (VibrationPageListener). Guess: like the app's other clicks (vibrateShort), it stays off when the
 * user has phone vibration off (AppPreferences).
 */
fun Fragment.vibrateAndMute(durationMillis: Int) {
    val context = context ?: return
    if (!AppPreferences(context).isPhoneVibrationEnabled()) return
    context.vibrate(VibrationEffect.createOneShot(durationMillis.toLong(), VibrationEffect.DEFAULT_AMPLITUDE))
}
