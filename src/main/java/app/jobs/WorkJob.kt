package app.jobs

/**
 * `app.jobs.WorkJob`, the job of a collecting or emitting coroutine in the flow-invariant check
 * (LambdaDispatcher's emission-parent walk): kotlinx.coroutines' [kotlinx.coroutines.Job].
 */
typealias WorkJob = kotlinx.coroutines.Job
