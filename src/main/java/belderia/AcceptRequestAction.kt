package belderia

/**
 * The state resetMealStateCoroutine puts the database tab's pending Belderia request back to.
 * Guess: the request is done, so nothing is running or waiting to be shown: [IdleState].
 */
typealias AcceptRequestAction = IdleState
