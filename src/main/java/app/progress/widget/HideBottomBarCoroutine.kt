/*
 * Sets the bottom navigation status to SCROLL_HIDDEN and then sends BottomBarHiddenEvent to the
 * notifications view model; invoking an instance like a function runs both steps in that order.
 */
package app.progress.widget

import app.menu.coroutines.UserDataViewModel
import app.model.marker.BottomBarHiddenEvent
import app.model.marker.PostCommentsViewModel
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.textToFood.dataclass.BottomNavigationBarStatus

class HideBottomBarCoroutine(
    val bottomBarController: UserDataViewModel,
    val notificationsViewModel: PostCommentsViewModel,
) {

    suspend operator fun invoke() {
        bottomBarController.setBottomNavigationStatus(
            BottomNavigationBarStatus.SCROLL_HIDDEN
        )
        notificationsViewModel.onAction(BottomBarHiddenEvent)
    }
}
