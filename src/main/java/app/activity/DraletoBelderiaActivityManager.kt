package app.activity

import javax.inject.Inject

/**
 * The Belderia activity manager that the graph hands to the database tab's view model
 * (DatabaseViewModel), which calls none of its members.
 */
class DraletoBelderiaActivityManager @Inject constructor()
