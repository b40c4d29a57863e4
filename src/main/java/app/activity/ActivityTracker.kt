package app.activity

import javax.inject.Inject

/**
 * The screen-activity tracker that the graph hands to the database tab's view model
 * (DatabaseViewModel), which calls none of its members.
 */
class ActivityTracker @Inject constructor()
