/*
 * A suspend function object that, when launched, sets the view model's bottom navigation status to
 * SCROLL_HIDDEN. It calls nothing that suspends and ignores the scope passed in.
 */
package app.onboarding2

import app.menu.coroutines.UserDataViewModel
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.textToFood.dataclass.BottomNavigationBarStatus
import kotlinx.coroutines.CoroutineScope

class HideBottomBarCoroutine(val viewModel: UserDataViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.setBottomNavigationStatus(BottomNavigationBarStatus.SCROLL_HIDDEN)
    }
}
