package coachsession

/**
 * The coach session that the coach's navigation display (UiLambda kinds 3, 11) hands to its main
 * destinations and to CoachScreen.
 * Guess: a role type that the coach's session holder implements; no caller reads a member of it yet.
 */
interface SessionController
