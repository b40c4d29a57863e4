package sheet

/** The macros sheet of MacroScreen: it is composed while [isVisible] is true, and then until it has animated closed. */
data class MacrosSheetState(val isVisible: Boolean = false)
