package utils

/**
 * `utils.FragmentExtensions` of ComposeCallbackAdapter (its openPaywall(fragment, intent, callback, source, mask)
 * when a meal toggle needs the paywall): the facade object of app.notifications4's fragment helpers,
 * [app.notifications4.UiExtensions], which takes that call in the same compiled form.
 */
typealias FragmentExtensions = app.notifications4.UiExtensions
