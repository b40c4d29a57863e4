package shared

import app.menu.coroutines.UserDataViewModel

/**
 * The activity's shared view model that the create-food and recipe-editor sheets take from their
 * activity (hiltViewModel(activity)) for the user's data: [UserDataViewModel], the menu activity's
 * shared view model, as [MainViewModel] is.
 */
typealias SharedViewModel = UserDataViewModel
