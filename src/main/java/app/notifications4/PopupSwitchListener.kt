/*
 * Checked-change listener for a switch row of a popup menu; on each toggle, it vibrates according
 * to UserSession.vibrateOnClick and passes the new checked state to the PopupMenuSwitchItem's
 * callback.
 */
package app.notifications4

import android.widget.CompoundButton
import androidx.fragment.app.Fragment
import app.permission.UserSession
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.PopupMenuSwitchItem

class PopupSwitchListener(private val fragment: Fragment, private val switchItem: PopupMenuSwitchItem, private val switchKind: Int) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // Both branches are identical, so switchKind has no effect; unlike the menu item listener,
        // this leaves the popup open and checks no enabled flag.
        when (switchKind) {
            0 -> {
                vibrateClickFragment(fragment, UserSession.vibrateOnClick)
                switchItem.onClickListener(isChecked)
            }

            else -> {
                vibrateClickFragment(fragment, UserSession.vibrateOnClick)
                switchItem.onClickListener(isChecked)
            }
        }
    }
}
