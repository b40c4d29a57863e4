package app.plan.coroutines

/**
 * The observer of a dynamic link's meal item on the plan (PlanFragmentAction: kind 0 with the link's
 * forced-unlock flag): [ChangeObserver] kind 0 is that observer, with the same (target, flag, kind)
 * shape; it clears the full-screen loading the caller set and opens the food or recipe, the flag
 * going to the recipe sheet.
 */
internal typealias MealItemUnlockObserver = ChangeObserver
