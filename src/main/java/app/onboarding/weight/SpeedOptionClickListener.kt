/*
 * Handles taps for VelocityFragment, one instance per kind. It keeps no state beyond its owner and
 * kind and acts only through the owner.
 */
package app.onboarding.weight

import android.os.Bundle
import android.view.View
import app.ui3.sendFragmentResult

class SpeedOptionClickListener(
    private val owner: app.onboarding.weight.VelocityFragment,
    private val kind: Int,
) : View.OnClickListener {

    // Kinds 0-2 pick a speed row; any other kind returns the selected speed and closes.
    override fun onClick(view: View) {
        when (kind) {
            0 -> owner.selectRecommended(false)
            1 -> owner.selectAccelerated(false)
            2 -> owner.selectSlow(false)
            else -> {
                val bundle = Bundle().apply {
                    putString("speed", owner.selectedVelocity)
                }
                // The result is sent before dismiss and carries owner.selectedVelocity as read at
                // tap time, with no resumed check.
                sendFragmentResult(bundle, owner, "ARGS_RESPONSE_SPEED")
                owner.dismiss()
            }
        }
    }
}
