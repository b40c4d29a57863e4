package app.contracts

/**
 * The screen a billing session is started from, as PlanFragmentAction (kind 12) names it when the
 * plan starts the user's session from the menu: [app.mealplan4.ActivityDestination], whose
 * MENU_ACTIVITY the paywall's own session start (JoinSuccessCoroutine) passes the same way.
 */
typealias DraletoContract = app.mealplan4.ActivityDestination
