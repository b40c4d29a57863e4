package screenevents

/** Guess: a screen input now holds [value] (ui2.MultiActionLambda kind 7 sends the holder's value). */
data class ValueEvent(val value: Any?) : ScreenEvent
