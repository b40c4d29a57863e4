package coach

/**
 * What the coach's navigation display (UiLambda kinds 10, 11) hands to its destinations as their
 * controller: the main and secondary destinations get one, the chat destination another.
 * Guess: a role type that the coach's view models implement; no caller reads a member of it yet.
 */
interface CoachController
