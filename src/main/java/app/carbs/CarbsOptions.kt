package app.carbs

/**
 * The What's new screen's back navigation (renderScreen's navigationLambda): WhatsNewContent passes
 * DispatchFunction0 kind 14, which pops WhatsNewFragment off the back stack.
 */
typealias CarbsOptions = () -> Any?
