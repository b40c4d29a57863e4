package logging

/** `logging.DebugLog`: the debug-log helpers of [app.compose3.StringFormatter], as ReviewDialogLambda imports them. */
typealias DebugLog = app.compose3.StringFormatter
