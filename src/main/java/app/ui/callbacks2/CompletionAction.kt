package app.ui.callbacks2

/**
 * What runs once a pager step has finished (NextPageLambda, PreviousPageLambda): a plain
 * no-argument callback, called whether or not the pager moved.
 */
typealias CompletionAction = () -> Unit
