package app.obvaBex

/**
 * The host of the plan-sync member list (SyncPlanFragment): MultiTypeAdapter's member rows hold it
 * as their listener, and their click handler (ClickHandler kind 9) reads the current member from
 * it. It declares nothing itself.
 */
interface ClickListener
