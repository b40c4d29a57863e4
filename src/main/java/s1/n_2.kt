package s1

/** `s1.n_2`, the focus manager that ScreenLambda kind 7 hands to DismissKeyboardLambda with the keyboard controller: Compose's [androidx.compose.ui.focus.FocusManager]. */
typealias n_2 = androidx.compose.ui.focus.FocusManager
