package app.bookmarks

/**
 * The receiver the semantics blocks set their keys on (`set(key, value)`, contentDescription, stateDescription ...):
 * Compose's [androidx.compose.ui.semantics.SemanticsPropertyReceiver], as app.dispatch3.FieldEditor names it too.
 */
typealias FieldEditor = androidx.compose.ui.semantics.SemanticsPropertyReceiver
