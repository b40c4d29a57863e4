package nutrients

/**
 * The remembered focus listener of a search row (FragmentCollector's search field, kind 9): the same listener as the
 * profile settings' search bar, [app.meal.ui.FocusChangeAction].
 */
typealias FocusLambdas = app.meal.ui.FocusChangeAction
