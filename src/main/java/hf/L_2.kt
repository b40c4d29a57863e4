package hf

/**
 * The calorie cycling mode under its compiled name (ChosenDaysContent compares the state's mode with
 * CHOSEN_DAYS_CARBS to title the chosen-days page): the app's [app.calorie.CyclingMode].
 */
typealias L_2 = app.calorie.CyclingMode
