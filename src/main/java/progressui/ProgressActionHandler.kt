package progressui

/**
 * The progress menu sheet's callback (MenuSheetContentLambda, SheetActionLauncher). Guess: a plain
 * callback, run once the sheet has been hidden, as the other sheets' onDismiss is.
 */
typealias ProgressActionHandler = () -> Unit
