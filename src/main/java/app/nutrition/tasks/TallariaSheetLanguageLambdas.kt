package app.nutrition.tasks

/**
 * The two language-sheet steps of [TallariaSheetClickHandler] (kind 0 and the other kind), under
 * the names it starts them by. Guess: they are this package's two delayed language-and-units sheet
 * openers, which take the log sheet alone and have no other caller.
 */
typealias LambdaAnimatedArcContent = DelayedLanguageSheetOpener
typealias LambdaShowLanguageRunnable = DelayedLanguageSheetShower

/** Shows the language and units sheet ([DelayedLanguageSheetOpener.show]) as the click handler runs it. */
suspend fun DelayedLanguageSheetOpener.invokeSuspend() = show()

/** Shows the language and units sheet ([DelayedLanguageSheetShower.show]) as the click handler runs it. */
suspend fun DelayedLanguageSheetShower.invokeSuspend() = show()
