package backstack

/**
 * The navigation actions that the coach's navigation display (UiLambda kind 11) hands to the chat
 * destination and on to ChatScreen.
 * Guess: a role type for the host's navigation callbacks; no caller reads a member of it yet.
 */
interface NavigationActions
