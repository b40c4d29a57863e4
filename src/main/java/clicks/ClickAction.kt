package clicks

/** The app's remembered click handler of compiled composables (app.widgets.ClickAction). */
typealias ClickAction = app.widgets.ClickAction
