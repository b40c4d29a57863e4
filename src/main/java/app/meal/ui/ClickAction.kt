package app.meal.ui

/** The app's remembered click handler of compiled composables (app.widgets.ClickAction). */
typealias ClickAction = app.widgets.ClickAction

/** [ClickAction] around a callback held untyped (Function0<*>), as the profile settings' nutrient header keeps its add callback. */
fun ClickAction(kind: Int, action: Function0<*>): ClickAction = ClickAction(kind) { action.invoke() }
