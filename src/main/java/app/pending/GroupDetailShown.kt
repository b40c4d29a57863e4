package app.pending

import app.menu.coroutines.UserDataViewModel
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.textToFood.dataclass.BottomNavigationBarStatus

/**
 * The group detail screen was entered (GroupDetailScreen, once per entry): the bottom bar is shown again, as the
 * social feed's resetBottomNavigationBar shows it on entry. Guess: the screen pads its content by the bar's height,
 * so the bar stays visible on it.
 */
fun UserDataViewModel.onGroupDetailShown() = setBottomNavigationBarStatus(BottomNavigationBarStatus.VISIBLE)
