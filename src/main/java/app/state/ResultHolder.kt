package app.state

import kotlin.coroutines.Continuation

/**
 * A waiting call of DrawingLambda's kind 3: [callback] is run with the given value (a frame time) and
 * its result, or its failure, resumes [continuation]. Guess: the shape of a frame awaiter.
 */
class ResultHolder(
    val callback: ((Long) -> Any?)?,
    val continuation: Continuation<Any?>?,
)
