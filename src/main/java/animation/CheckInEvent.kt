package animation

/**
 * One opening of the check-in. Each instance is a new event, so a check-in opened twice in a row
 * still reaches the screen.
 */
class CheckInEvent
