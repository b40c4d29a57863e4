package shared

/**
 * The main (menu) activity's view model that the social screens take from their activity
 * (hiltViewModel(activity)), as the group detail screen does with [main.MainViewModel].
 */
typealias MainViewModel = main.MainViewModel
