/*
 * Hides the bottom navigation bar by setting its status to SCROLL_HIDDEN on the given
 * MenuViewModel, and the scope argument is unused.
 */
package social.onboarding

import app.menu.coroutines.MenuViewModel
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.textToFood.dataclass.BottomNavigationBarStatus
import kotlinx.coroutines.CoroutineScope

class HideBottomNavLambda(
    private val navigator: MenuViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(scope: CoroutineScope) {
        navigator.setBottomNavigationStatus(BottomNavigationBarStatus.SCROLL_HIDDEN)
    }
}
