package app.meal.ui2

/**
 * Plan screen event asking to open the settings.
 */
class OpenSettings : NavigationEvent
