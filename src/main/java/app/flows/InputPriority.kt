package app.flows

/** The priority a state mutation runs with (LoadingStateCoroutine's `InputPriority.UserInput`): Compose's [androidx.compose.foundation.MutatePriority]. */
typealias InputPriority = androidx.compose.foundation.MutatePriority
