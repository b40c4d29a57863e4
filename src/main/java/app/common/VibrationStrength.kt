package app.common

/**
 * The strength CaseDispatchCallback hands FitiaVibrator.vibrate: the vibration pattern
 * [app.permission.TextStyle2], whose Medium is the firm tap of a given reaction.
 */
typealias VibrationStrength = app.permission.TextStyle2
