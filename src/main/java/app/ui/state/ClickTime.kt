package app.ui.state

/**
 * The last-click time a debounced row starts from (AccountContent's plans and language rows): 0,
 * so the first click always passes, as the click debounce of ViewExtensions starts.
 */
fun initialClickTime(): Long = 0L
