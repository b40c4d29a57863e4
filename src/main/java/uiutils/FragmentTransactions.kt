package uiutils

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/**
 * Shows [fragment] (a dialog or a sheet) through [fragmentManager] with a transaction that may be
 * committed after the activity saved its state, so a push or deep link that arrives while the
 * menu is in the background still opens it instead of throwing. A manager that is already
 * destroyed shows nothing.
 */
fun showAllowingStateLoss(fragment: Fragment, fragmentManager: FragmentManager, tag: String) {
    if (fragmentManager.isDestroyed) return
    fragmentManager.beginTransaction()
        .add(fragment, tag)
        .commitAllowingStateLoss()
}
