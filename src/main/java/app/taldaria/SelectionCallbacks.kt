package app.taldaria

import app.menu.coroutines.UserDataViewModel

/**
 * The records sheet's shared menu view model (DailyRecordScreenContent hands it to the footer as
 * SelectedDaysFooter's menuShareViewModel).
 */
typealias SelectionCallbacks = UserDataViewModel
