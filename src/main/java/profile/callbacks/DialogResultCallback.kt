/*
 * Handles the Boolean outcome of a save started from a ProfileFragment dialog. On success it shows
 * the json_saved_success toast and dismisses the dialog it was built with.
 */
package profile.callbacks

import android.app.Dialog
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.ui.progress.profile.ProfileFragment
import app.notifications4.showToast

class DialogResultCallback(
    val fragment: ProfileFragment,
    val dialog: Dialog,
    val selector: Int
) : Function1<Boolean, Unit> {
    override fun invoke(success: Boolean) {
        when (selector) {
            0 -> {
                // A false result does nothing, so the dialog stays open. Selector 0 and every
                // other value take this same path.
                if (success) {
                    fragment.showToast(fragment.getString(R.string.json_saved_success))
                    dialog.dismiss()
                }
            }

            else -> {
                if (success) {
                    fragment.showToast(fragment.getString(R.string.json_saved_success))
                    dialog.dismiss()
                }
            }
        }
    }

}
