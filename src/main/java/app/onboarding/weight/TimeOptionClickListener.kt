/*
 * Handles a tap on one of the four cooking-time layouts. It calls vibrateDoubleClick with the
 * phone-vibration preference and repaints all four backgrounds with the drawables
 * CookingTimeFragment supplies. It then passes the matching time in seconds to applyCookingTime.
 * The option index chooses both the time and which layout gets which drawable.
 */
package app.onboarding.weight

import android.graphics.drawable.Drawable
import android.view.View
import app.notifications4.vibrateDoubleClick

class TimeOptionClickListener(
    private val fragment: CookingTimeFragment,
    private val highlightDrawable: Drawable?,
    private val defaultDrawable: Drawable?,
    private val option: Int
) : Function1<View, Unit> {
    override fun invoke(view: View) {
        // Options 0, 1 and 2 map to five, fifteen and thirty minutes. The else branch covers 3 and
        // any other value.
        when (option) {
            0 -> {
                vibrateDoubleClick(fragment, fragment.sharedPreferences.isPhoneVibrationEnabled())
                fragment.binding!!.fiveMinutesLayout.background = highlightDrawable
                fragment.binding!!.fifteenMinutesLayout.background = defaultDrawable
                fragment.binding!!.thirtyMinutesLayout.background = defaultDrawable
                fragment.binding!!.sixtyMinutesLayout.background = defaultDrawable
                // 300.0 is 5 × 60 seconds. The other branches pass 900.0, 1800.0 and 3600.0 for
                // 15, 30 and 60 minutes.
                fragment.applyCookingTime(view, 300.0)
            }
            1 -> {
                vibrateDoubleClick(fragment, fragment.sharedPreferences.isPhoneVibrationEnabled())
                // For options 1 to 3 highlightDrawable holds the rectangle and defaultDrawable
                // holds the oval. Only the layout given defaultDrawable, here
                // fifteenMinutesLayout, appears chosen.
                fragment.binding!!.fiveMinutesLayout.background = highlightDrawable
                fragment.binding!!.fifteenMinutesLayout.background = defaultDrawable
                fragment.binding!!.thirtyMinutesLayout.background = highlightDrawable
                fragment.binding!!.sixtyMinutesLayout.background = highlightDrawable
                fragment.applyCookingTime(view, 900.0)
            }
            2 -> {
                vibrateDoubleClick(fragment, fragment.sharedPreferences.isPhoneVibrationEnabled())
                fragment.binding!!.fiveMinutesLayout.background = highlightDrawable
                fragment.binding!!.fifteenMinutesLayout.background = highlightDrawable
                fragment.binding!!.thirtyMinutesLayout.background = defaultDrawable
                fragment.binding!!.sixtyMinutesLayout.background = highlightDrawable
                fragment.applyCookingTime(view, 1800.0)
            }
            else -> {
                // Option 3 and any out-of-range index both land here and behave as sixty minutes.
                vibrateDoubleClick(fragment, fragment.sharedPreferences.isPhoneVibrationEnabled())
                fragment.binding!!.fiveMinutesLayout.background = highlightDrawable
                fragment.binding!!.fifteenMinutesLayout.background = highlightDrawable
                fragment.binding!!.thirtyMinutesLayout.background = highlightDrawable
                fragment.binding!!.sixtyMinutesLayout.background = defaultDrawable
                fragment.applyCookingTime(view, 3600.0)
            }
        }
    }
}
