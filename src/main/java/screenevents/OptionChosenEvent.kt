package screenevents

/** Guess: the user picked [option] (ui2.MultiActionLambda kind 6 sends it for a tapped choice option). */
data class OptionChosenEvent(val option: Any?) : ScreenEvent
