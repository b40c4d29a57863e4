package app.billing

import javax.inject.Inject

/**
 * The billing manager that the graph hands to the database tab's view model (DatabaseViewModel),
 * which calls none of its members.
 */
class BillingManager @Inject constructor()
