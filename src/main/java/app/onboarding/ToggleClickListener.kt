/*
 * Click handler for the two intensity buttons: mode 0 sets isStrengthTraining and any other mode
 * clears it. Either way it repaints the buttons, locks them and pulses the clicked view.
 */
package app.onboarding

import android.view.View
import app.notifications4.animatePulse

class ToggleClickListener(
    val fragment: IntensityDialogFragment,
    val mode: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (mode == 0) {
            fragment.isStrengthTraining = true
            fragment.updateButtons()
            // Disabled after updateButtons, which re-enables them, so both buttons stay untappable
            // during the animation.
            fragment.binding!!.button.isEnabled = false
            fragment.binding!!.button2.isEnabled = false
            fragment.animatePulse(v!!, IntensitySelectionCallback(fragment, 0))
        } else {
            fragment.isStrengthTraining = false
            fragment.updateButtons()
            fragment.binding!!.button.isEnabled = false
            fragment.binding!!.button2.isEnabled = false
            fragment.animatePulse(v!!, IntensitySelectionCallback(fragment, 1))
        }
    }
}
