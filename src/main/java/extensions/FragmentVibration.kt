package extensions

import android.content.Context
import android.os.VibrationEffect
import android.os.Vibrator
import androidx.fragment.app.Fragment
import app.migrations.AppPreferences

/**
 * One vibration of [durationMillis] ms, as the plan's pager gives it when its page changes
 * (VibrationPageListener). Guess: like the app's other clicks (vibrateShort), it stays off when the
 * user has phone vibration off (AppPreferences).
 */
fun Fragment.vibrateAndMute(durationMillis: Int) {
    val context = context ?: return
    if (!AppPreferences(context).isPhoneVibrationEnabled()) return
    @Suppress("DEPRECATION")
    val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator ?: return
    if (vibrator.hasVibrator()) {
        vibrator.vibrate(VibrationEffect.createOneShot(durationMillis.toLong(), VibrationEffect.DEFAULT_AMPLITUDE))
    }
}
