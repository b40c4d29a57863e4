package clicks

/** Guess: the first option row's click of ComposeContentLambda3's two-option sheet, a plain no-argument callback. */
typealias PrimaryAction = () -> Unit
