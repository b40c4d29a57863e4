package app.meal.ui2

/**
 * An action of the Plan screen: the event classes carry their data, the PlanAction, MenuAction,
 * PlanCommand and PlanNavigation entries carry none. Handlers take it in dispatch().
 */
interface NavigationEvent
