package app.dates

import javax.inject.Inject

/**
 * The date provider that the graph hands to the database tab's view model (DatabaseViewModel),
 * which calls none of its members.
 */
class DateProvider @Inject constructor()
