/*
 * Marks the bottom navigation bar as scroll-hidden by passing SCROLL_HIDDEN to the given view
 * model's status setter.
 */
package app.feed4

import app.menu.coroutines.UserDataViewModel
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.textToFood.dataclass.BottomNavigationBarStatus

suspend fun bottomBarHide(bottomBar: UserDataViewModel) {
    bottomBar.setBottomNavigationStatus(
        BottomNavigationBarStatus.SCROLL_HIDDEN
    )
}
