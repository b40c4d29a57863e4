package app.mealplan

/**
 * The builder's "initialized" flag ([CalendarViewModel.initialized]) under the name that
 * NavigationAction sets it by (CalendarViewModel's own private isInitialized is not read anywhere).
 */
var CalendarViewModel.isInitialized: Boolean
    get() = initialized
    set(value) {
        initialized = value
    }
