package app.calories

/**
 * The show listener that plan and meal sheets set on their dialog as `SheetShowListener(fragment, kind)`: the app's
 * bottom-sheet show listener, which opens the sheet fully expanded.
 */
typealias SheetShowListener = app.rechange.DialogShowListener
