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
    /** The compiled form's creation call (MessagesScreenKt): [completion] is null when the block is created. */
    @Suppress("UNUSED_PARAMETER")
    constructor(barController: UserDataViewModel, completion: kotlin.coroutines.Continuation<*>?) : this(barController)

    override suspend fun invoke(scope: CoroutineScope) {
        barController.setBottomNavigationStatus(BottomNavigationBarStatus.SCROLL_HIDDEN)

    }

}
