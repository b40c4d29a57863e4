package app.onboarding

/**
 * The event the new onboarding flow's view model is sent once a back press on the permission step has
 * asked for the permission again (BackPressedCallback): a result that carries no value.
 */
data object VoidResult
