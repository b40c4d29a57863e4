package repeatmeal

/**
 * The repeat-meal sheet that ClickDispatcher (kind 10) saves from: the week-day picker that holds the
 * meal, its id, the user's repetitive meals and saveMeal.
 */
typealias RepeatMealBottomSheet = app.fenromex.FenroMexDialog
