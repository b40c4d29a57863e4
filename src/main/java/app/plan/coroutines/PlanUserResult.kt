package app.plan.coroutines

/**
 * The menu's name for [FirstSyncResult] (MenuActivityCollector case 3): its user starts the menu's
 * Health Connect exercise check once.
 */
typealias PlanUserResult = FirstSyncResult
