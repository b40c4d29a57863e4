package nutrients

/**
 * The remembered action of a search row's clear button (FragmentCollector's search field, kind 3, keyed on the field
 * state): the same action as the profile settings' search bar, [app.meal.ui.ClearTextAction].
 */
typealias TextStateLambdas = app.meal.ui.ClearTextAction
