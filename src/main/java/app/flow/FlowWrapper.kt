package app.flow

import kotlinx.coroutines.flow.Flow

/** Guess: a flow that FirebaseSyncLambda hands to [FlowUtils.debounce] as it is; any other flow is wrapped first. */
interface DebounceFlow<T> : Flow<T>

/** Guess: [flow] itself, marked as a [DebounceFlow]; collecting it collects [flow]. */
class FlowWrapper<T>(private val flow: Flow<T>) : DebounceFlow<T>, Flow<T> by flow
