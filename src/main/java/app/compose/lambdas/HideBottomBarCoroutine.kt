/*
 * Coroutine block that, when run, sets the user data view model's bottom navigation status to
 * SCROLL_HIDDEN and ignores the scope it is given.
 */
package app.compose.lambdas

import app.menu.coroutines.UserDataViewModel
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.textToFood.dataclass.BottomNavigationBarStatus
import kotlinx.coroutines.CoroutineScope

class HideBottomBarCoroutine(
    val viewModel: UserDataViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.setBottomNavigationStatus(BottomNavigationBarStatus.SCROLL_HIDDEN)
    }
}
