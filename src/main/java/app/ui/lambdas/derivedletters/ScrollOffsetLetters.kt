package app.ui.lambdas.derivedletters

// The compiled placement of LocationState (kind 0) reads the text field scroller's offset through
// its float state's value getter, g; the scroller's offset is already that value.

/** The scroller offset itself (the float state's value). */
internal fun Float.g(): Float = this
