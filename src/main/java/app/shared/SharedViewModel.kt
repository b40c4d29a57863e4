package app.shared

/**
 * The activity's shared view model, as [shared.SharedViewModel] names it for the create-food and recipe sheets; the
 * profile survey sheet (PaywallContentLambda) hands it to its submit action. Guess: the same shared view model.
 */
typealias SharedViewModel = shared.SharedViewModel
