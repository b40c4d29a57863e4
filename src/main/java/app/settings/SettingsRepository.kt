package app.settings

import javax.inject.Inject

/**
 * The settings repository that the graph hands to the database tab's view model
 * (DatabaseViewModel), which calls none of its members.
 */
class SettingsRepository @Inject constructor()
