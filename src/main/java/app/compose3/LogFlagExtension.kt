package app.compose3

/**
 * [StringFormatter.logFlag] in its receiver form, the message first: "message".logFlag(tag, flag)
 * logs the message followed by [flag] under [tag] (KeyboardHideEffect).
 */
fun String.logFlag(tag: String, flag: Any?) = StringFormatter.logFlag(this, tag, flag)
