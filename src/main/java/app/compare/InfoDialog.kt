package app.compare

/**
 * The info dialog that CompareFoodFragment's info button opens (FragmentClickListener, default case).
 * Guess: it is the app's InfoDialog fragment, which takes its (empty) arguments and has no view of its own.
 */
typealias InfoDialog = dialogs.InfoDialog
