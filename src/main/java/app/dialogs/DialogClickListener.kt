/*
 * Click callback for the premium lock dialog. Action 0 is the main button and action 1 dismisses
 * the dialog. Any other action launches its value, which must be an Intent.
 */
package app.dialogs

import android.content.Intent
import app.notifications4.startPayWallFromFragment

class DialogClickListener(
    private val dialog: PremiumLockDialogFragment,
    private val action: Int
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (action) {
            0 -> {
                if (dialog.isPremium.value as Boolean) {
                    // The paywall receives an action-2 listener, so the Intent it hands back is
                    // launched through the dialog's resultLauncher.
                    dialog.startPayWallFromFragment(null, DialogClickListener(dialog, 2), "RESTAURANT_UNLOCK_WITH_PREMIUM", 3)
                } else {
                    dialog.dismiss()
                }
            }
            1 -> dialog.dismiss()
            else -> dialog.resultLauncher.launch(value as Intent, null)
        }
    }
}
