package optionsstate

/** An event of the options screen; OptionsViewModel's onEvent handles exactly these three. */
sealed interface OptionsEvent

/** The screen's enabled switch was set to [enabled]. */
data class EnabledChanged(val enabled: Boolean) : OptionsEvent

/** The first option was toggled; the new value is the opposite of the current one. */
data object FirstOptionToggled : OptionsEvent

/** The second option was toggled; the new value is the opposite of the current one. */
data object SecondOptionToggled : OptionsEvent
