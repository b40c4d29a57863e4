package app.list

import app.menu.coroutines.UserDataViewModel
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.textToFood.dataclass.BottomNavigationBarStatus
import kotlinx.coroutines.CoroutineScope

/**
 * Each run sets the bottom bar status to SCROLL_HIDDEN; it never shows the bar again.
 */
class HideBottomBarLambda(
    val barController: UserDataViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        barController.setBottomNavigationStatus(BottomNavigationBarStatus.SCROLL_HIDDEN)

    }

}
