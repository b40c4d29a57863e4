/*
 * Hides the bottom navigation bar by setting its status to SCROLL_HIDDEN on the given view model
 * in one call.
 */
package app.pending

import app.menu.coroutines.UserDataViewModel
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.textToFood.dataclass.BottomNavigationBarStatus

class HideBottomBarAction(private val bottomBar: UserDataViewModel) {
    suspend fun hide() {
        bottomBar.setBottomNavigationStatus(BottomNavigationBarStatus.SCROLL_HIDDEN)
    }
}
