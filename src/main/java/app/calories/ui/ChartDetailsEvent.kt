package app.calories.ui

/** Opens the details of a calorie chart (SelectionCallbacks kinds 28 and above); a guess from its name. */
data object ChartDetailsEvent
