package app.meal.ui

/**
 * The handler that the month grid ([showMonthGrid]) takes for its week rows' buttons; its one
 * caller (MealCalendarPage) passes none. Guess: a plain marker type, since nothing calls into it.
 */
interface ButtonHandler
