package paywall

/**
 * The callback DisposeViewModelCoroutine hands to PayWallViewModel.activateTrial as its onDone.
 * Guess: the project's empty callback (as PriveRiaReminderCoroutine passes to the same call).
 */
typealias ActionCallback = app.lambdas.ConstantProvider
