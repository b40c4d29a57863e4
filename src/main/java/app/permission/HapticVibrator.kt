/*
 * Plays a vibration effect chosen from TextStyle2 on the device's default vibrator, but only while
 * phone vibration is enabled in AppPreferences. vibrate and perform forward straight to
 * playEffect, so all three share the same gate and the same patterns.
 */
package app.permission

import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager
import app.migrations.AppPreferences

class HapticVibrator(context: Context) {
    private val gate = AppPreferences(context)
    /**
     * The vibrator is picked once, at construction. API 31 and above take the default vibrator
     * from VibratorManager; older releases use the deprecated vibrator service.
     */
    private val vibrator =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val vm = context.getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as VibratorManager
            vm.defaultVibrator
        } else {
            @Suppress("DEPRECATION")
            context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        }

    /** The plan screen's name for [playEffect]: the same preference gate and patterns. */
    fun vibrate(style: TextStyle2) = playEffect(style)

    fun playEffect(style: TextStyle2) {
        // The preference is read on every call, so a change to it applies to the next effect
        // without recreating this object.
        if (!gate.isPhoneVibrationEnabled()) return
        if (vibrator.hasVibrator()) {
            val effect = when (style) {
                TextStyle2.CLICK -> VibrationEffect.createPredefined(VibrationEffect.EFFECT_TICK)
                TextStyle2.DOUBLE_CLICK -> VibrationEffect.createPredefined(VibrationEffect.EFFECT_CLICK)
                TextStyle2.HEAVY_CLICK -> VibrationEffect.createPredefined(VibrationEffect.EFFECT_HEAVY_CLICK)
                // createWaveform timings alternate off and on in milliseconds, and -1 plays the
                // pattern once. Here: wait 0, buzz 50, pause 30, buzz 50, which is two pulses over
                // 130 ms.
                TextStyle2.TICK -> VibrationEffect.createWaveform(longArrayOf(0, 50, 30, 50), -1)
                // Three pulses of 50, 100 and 100 ms, with 50 ms gaps, for 350 ms in total.
                TextStyle2.DOUBLE_TICK -> VibrationEffect.createWaveform(longArrayOf(0, 50, 50, 100, 50, 100), -1)
                TextStyle2.REJECTION -> VibrationEffect.createWaveform(longArrayOf(0, 200), -1)
            }
            effect?.let { vibrator.vibrate(it) }
        }
    }

    /** The reorder jobs' name for [playEffect]: the same preference gate and patterns. */
    fun perform(style: TextStyle2) = playEffect(style)
}
