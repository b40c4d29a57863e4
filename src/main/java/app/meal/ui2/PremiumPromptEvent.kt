package app.meal.ui2

/**
 * Plan screen event that asks the hosting screen to offer premium (source "MANUAL").
 */
class PremiumPromptEvent : NavigationEvent
