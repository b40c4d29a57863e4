/*
 * Suspend callable that sets the injected controller's bottom navigation status to SCROLL_HIDDEN,
 * one call per invocation.
 */
package app.search.location

import app.menu.coroutines.UserDataViewModel as BottomNavigationBarController
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.textToFood.dataclass.BottomNavigationBarStatus

class HideBottomNavigationBarLambda(
    val bottomNavigationBarController: BottomNavigationBarController
) {
    suspend operator fun invoke() {
        bottomNavigationBarController.setBottomNavigationStatus(
            BottomNavigationBarStatus.SCROLL_HIDDEN
        )
    }
}
