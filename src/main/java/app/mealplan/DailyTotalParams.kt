package app.mealplan

/**
 * The day totals CalendarViewModel keeps in its baseDailyTotalState; no caller reads a member of
 * it yet, so it holds none.
 */
class DailyTotalParams
