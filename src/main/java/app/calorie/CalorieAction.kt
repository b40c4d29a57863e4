package app.calorie

/**
 * The value delayedInvokeCoroutine hands its action once the wait is over. Guess: a marker object;
 * no caller reads a member of it.
 */
object CalorieAction
