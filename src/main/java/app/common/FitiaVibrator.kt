package app.common

/**
 * `app.common.FitiaVibrator` of CaseDispatchCallback's like button (kind 7 vibrates it with
 * VibrationStrength.Medium): the app's vibrator, [app.permission.HapticVibrator], as the reactions' draletoVibrator.
 */
typealias FitiaVibrator = app.permission.HapticVibrator
