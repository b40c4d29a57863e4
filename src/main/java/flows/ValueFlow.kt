package flows

/** `flows.ValueFlow`: a flow that holds a current [value][kotlinx.coroutines.flow.StateFlow.value] (guess: [kotlinx.coroutines.flow.StateFlow]). */
typealias ValueFlow = kotlinx.coroutines.flow.StateFlow<*>
