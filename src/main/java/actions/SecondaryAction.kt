package actions

/** Guess: the second option row's click of ComposeContentLambda3's two-option sheet, a plain no-argument callback. */
typealias SecondaryAction = () -> Unit
