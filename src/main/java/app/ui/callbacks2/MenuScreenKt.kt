package app.ui.callbacks2

/** This package's MenuScreen.kt in its compiled-form holder, which stands in app.facades. */
typealias MenuScreenKt = app.facades.MenuScreenKt
