package belderia

/**
 * No Belderia request is running or waiting to be shown. Guess: the state the database tab's
 * shared holder is reset to when its history is refreshed (ClearStateCoroutine).
 */
data object IdleState : BelderiaState()
