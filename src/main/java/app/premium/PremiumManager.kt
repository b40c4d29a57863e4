package app.premium

import javax.inject.Inject

/**
 * The premium manager that the graph hands to the database tab's view model (DatabaseViewModel),
 * which calls none of its members.
 */
class PremiumManager @Inject constructor()
