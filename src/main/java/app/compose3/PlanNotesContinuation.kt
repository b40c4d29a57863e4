package app.compose3

/**
 * The timer state that TimerWaitSuspend polls: [lastTime] is the last time (in milliseconds) read
 * while waiting, which it raises until the wait's target is reached.
 */
class PlanNotesContinuation(var lastTime: Long = 0L)
