package app.dialog

/**
 * Opens a fragment as a dialog and listens for its result, named by the given tag: the streak
 * screens' addFragmentAsDialogAndListen (StreakScreens.AnimatedStreakContent takes it as a
 * `(String) -> Unit`).
 */
typealias DialogCallback = (String) -> Unit
