// Library members under the compiled short names that app.exercise.search's lambdas call them by; imported by name there.
package app.exercise.search.flowletters

import kotlinx.coroutines.flow.MutableStateFlow

/** The state flow's `j(value)` (SetFlagLambda pushes a value, null included): [MutableStateFlow.value]'s setter. */
fun <T> MutableStateFlow<T>.j(value: T) {
    this.value = value
}

/**
 * The state flow's `k(expect, update)`, its compiled updateState: a null [expect] sets [update] whatever the value is
 * (the value setter compiles to k(null, value): SetTrueLambda, ServingUpdateLambda), any other one is
 * [MutableStateFlow.compareAndSet].
 */
fun <T> MutableStateFlow<T>.k(expect: T?, update: T): Boolean {
    if (expect == null) {
        value = update
        return true
    }
    return compareAndSet(expect, update)
}
