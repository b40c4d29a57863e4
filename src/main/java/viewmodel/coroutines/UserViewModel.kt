package viewmodel.coroutines

/**
 * The signed-in user's view model under the name the user-loading lambdas take it by (the other
 * packages import it as UserDataViewModel under the same alias).
 */
typealias UserViewModel = app.menu.coroutines.UserDataViewModel
