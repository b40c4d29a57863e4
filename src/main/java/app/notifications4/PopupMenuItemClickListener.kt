/*
 * Click listener for one row of a popup menu: if the PopupMenuItem is enabled, it vibrates
 * according to UserSession.vibrateOnClick and runs the item's action, and in every case it then
 * closes the popup window.
 */
package app.notifications4

import android.view.View
import android.widget.PopupWindow
import androidx.fragment.app.Fragment
import app.permission.UserSession
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.PopupMenuItem

class PopupMenuItemClickListener(private val popupMenuItem: PopupMenuItem, private val fragment: Fragment, private val popupWindow: PopupWindow, private val menuItemKind: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        // All three branches run the same steps, so menuItemKind does not change the behaviour.
        when (menuItemKind) {
            0 -> {
                // A disabled item still closes the popup, but it gives no vibration and runs no
                // action.
                if (popupMenuItem.isEnabled) {
                    vibrateClickFragment(fragment, UserSession.vibrateOnClick)
                    popupMenuItem.onClickListener()
                }
                // Dismiss comes after the action, so the action runs while the popup is still on
                // screen.
                popupWindow.dismiss()
            }
            1 -> {
                if (popupMenuItem.isEnabled) {
                    vibrateClickFragment(fragment, UserSession.vibrateOnClick)
                    popupMenuItem.onClickListener()
                }
                popupWindow.dismiss()
            }

            else -> {
                if (popupMenuItem.isEnabled) {
                    vibrateClickFragment(fragment, UserSession.vibrateOnClick)
                    popupMenuItem.onClickListener()
                }
                popupWindow.dismiss()
            }
        }
    }
}
