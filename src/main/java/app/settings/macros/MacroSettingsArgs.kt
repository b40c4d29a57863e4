package app.settings.macros

/**
 * What the macro settings open with. The Plan screen's MACROS action passes the fixed value 6;
 * its meaning is not shown by the callers.
 */
data class MacroSettingsArgs(val value: Int)
