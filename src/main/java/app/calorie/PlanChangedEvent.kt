package app.calorie

/**
 * Guess: the cycling week's plans were edited and differ from the saved ones (SwitchedAction kind
 * 13 sends it to the screen's event sink in place of scrolling to an unbalanced day).
 */
data object PlanChangedEvent
