package handlers

/** The app's remembered click handler of compiled composables (app.widgets.ClickAction). */
typealias ClickAction = app.widgets.ClickAction

/** [ClickAction] around a callback held untyped (Function0<*>), as the compiled banner keeps its close callback. */
fun ClickAction(kind: Int, action: Function0<*>): ClickAction = ClickAction(kind) { action.invoke() }
