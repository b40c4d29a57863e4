package home

import app.menu.coroutines.UserDataViewModel
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.textToFood.dataclass.BottomNavigationBarStatus
import kotlinx.coroutines.flow.StateFlow

/**
 * The menu activity's view model that the social feed takes from its activity: [UserDataViewModel] (the menu's
 * MenuViewModel), which holds the bottom bar's status and height, and whose tab flow the feed's compiled collector
 * (app/feed3/StateCollectLambda) hands to the feed view model.
 */
typealias HomeViewModel = UserDataViewModel

/** The bottom bar's height in px once measured (the menu's bottomNavHeight, [UserDataViewModel.progress]), as the social feed lays out over it. */
val HomeViewModel.bottomBarOffset: StateFlow<Float?> get() = progress

/** The social feed was entered: the bottom bar is shown again, whatever hid it before. */
fun HomeViewModel.resetBottomNavigationBar() = setBottomNavigationBarStatus(BottomNavigationBarStatus.VISIBLE)

/**
 * The social feed scrolled by [offset] px. Guess: scrolling down the list (a negative offset, as nested scrolling
 * reports it) slides the bottom bar off (SCROLL_HIDDEN, which the menu slides off by its height) and scrolling up
 * brings it back; a bar hidden or gone for another reason is left as it is.
 */
fun HomeViewModel.onFeedScroll(offset: Float) {
    val status = bottomNavigationBarStatus.value
    if (status != null && status != BottomNavigationBarStatus.VISIBLE && status != BottomNavigationBarStatus.SCROLL_HIDDEN) return
    when {
        offset < 0f -> setBottomNavigationBarStatus(BottomNavigationBarStatus.SCROLL_HIDDEN)
        offset > 0f -> setBottomNavigationBarStatus(BottomNavigationBarStatus.VISIBLE)
    }
}
