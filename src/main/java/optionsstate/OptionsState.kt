package optionsstate

/** What the options screen shows: the enabled switch and the two option toggles. */
data class OptionsState(
    val isEnabled: Boolean,
    val isFirstOptionOn: Boolean,
    val isSecondOptionOn: Boolean,
)
