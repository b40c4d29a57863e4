package app.notifications4

import androidx.fragment.app.Fragment

/** Shows or hides the bottom navigation of the menu screen that hosts this fragment. */
fun Fragment.setBottomNavigationVisible(visible: Boolean) {
    val menuActivity = activity as? com.dalrivo.technologies.Draleto.refactor.ui.activities.menuActivity.MenuActivity ?: return
    menuActivity.binding.bottomNavigation.setVisibleOrGone(visible)
}
