package app.calorie

/**
 * What CalorieMacroViewModel tells its screen once, on its eventChannel: a CalorieCyclingEvent (the
 * screen sets its result from the type and closes) or PremiumRequiredEvent (a non-premium user
 * picked a cycling type).
 */
interface ItemActionLambda

/** The cycling sheet is done; FallbackState turns the type into the activity's result. */
data class CalorieCyclingEvent(val type: CalorieCyclingEventType) : ItemActionLambda

/**
 * Why the cycling sheet ended. The order is the one FallbackState reads: 0 gives the result 100 (a
 * new cycling plan), 1 RESULT_OK, 2 RESULT_CANCELED (closed without a change).
 */
enum class CalorieCyclingEventType { NEW_CALORIE_CYCLING, CALORIE_CYCLING_UPDATED, CLOSE }

/** Only premium users can choose how calorie cycling spreads the week. */
object PremiumRequiredEvent : ItemActionLambda
