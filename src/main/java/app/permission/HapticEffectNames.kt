package app.permission

/**
 * The names the feed's result handlers give [TextStyle2] (the pattern HapticVibrator.playEffect
 * takes): ResultPostedLambda plays ResultStatus.Success, ResultEmitter HapticEffect.Success.
 */
typealias ResultStatus = TextStyle2

typealias HapticEffect = TextStyle2
