package app.jobs

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Job

/** Holds kotlinx.coroutines' `Job.Key`, the context key of a [Job], as compiled callers read it. */
object JobKeyHolder {
    val key: CoroutineContext.Key<Job> get() = Job
}
