package app.progress.widgets

/**
 * The key that ProgressTrackerWidgetContent remembers its empty-state callbacks against (guess: the
 * widgets' shared "add data" actions, one instance for every card, so the callbacks are built once).
 */
object EmptyWidgetActions
