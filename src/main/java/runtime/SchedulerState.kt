package runtime

/** `runtime.SchedulerState`, the scheduler state ActionHandler moves to ShutDown when the scheduler closes: the Recomposer's [androidx.compose.runtime.Recomposer.State]. */
typealias SchedulerState = androidx.compose.runtime.Recomposer.State
