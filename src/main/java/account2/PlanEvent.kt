package account2

/**
 * What SubscriptionChanger.changeSubscription answers with once the Play Billing plan change flow
 * has been launched: the launch itself, not the outcome of the purchase (that arrives through the
 * billing listener). It carries no data.
 */
object PlanEvent
