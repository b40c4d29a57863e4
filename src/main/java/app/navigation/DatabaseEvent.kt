package app.navigation

/** What the database tab's view model asks its screen to do next (DatabaseViewModel.databaseEvent). */
sealed interface DatabaseEvent

/** No pending event: the database tab's initial state. */
data object IdleDatabaseEvent : DatabaseEvent
