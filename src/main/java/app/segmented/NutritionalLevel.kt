package app.segmented

/**
 * A coach rating's nutritional level, shown as the low, medium or high segment. Guess: the same
 * three-step level as [GoalLevel], as the compose dispatcher hands one GoalLevel to both
 * LevelSelector.drawLevelOptions and DisplayLevelSelector.
 */
typealias NutritionalLevel = GoalLevel
