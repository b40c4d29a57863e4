package app.ui.widgets

/**
 * The click wrapper DeferredAction kind 5 runs, under its package here: the banner click wrapper
 * ([app.meal.ui2.ClickCallback], a `() -> Unit` that runs its onClick). Guess from the one call,
 * which only invokes it.
 */
typealias ClickCallback = app.meal.ui2.ClickCallback
