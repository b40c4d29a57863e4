package callbacks

/**
 * The week plan's step sheet callbacks (cancel, done): called with whether the step was completed;
 * the sheet hides first, then reports false on a cancel.
 */
typealias SheetCallback = (Boolean) -> Unit
