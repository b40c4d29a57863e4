package app.meal.ui

import mealsettings.MealTypeItem

/**
 * One meal type's switch in the meal settings list: the settings row [MealTypeItem], whose id is
 * the meal type and whose isChecked is the switch (guess: the planner's switch dialog toggles the
 * same rows that the meal settings list builds).
 */
typealias MealSwitchItem = MealTypeItem
