package pickers

/**
 * The height picker whose save button the insets listener lifts above the navigation bar
 * (app.transport.CallbackDispatcher, kind 10): StringResources.newHeightPickerFragment builds it as
 * [app.onboarding.weight.HeightDialogFragment].
 */
typealias HeightPickerFragment = app.onboarding.weight.HeightDialogFragment
