package app.importdata

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class SetImportFlag(
    private val viewModel: ImportDataViewModel,
    private val value: Boolean
) : suspend (CoroutineScope) -> Unit {
    /** The launch-block form ViewModelActionLambda (Java) builds, with the compiled lambda's unused continuation slot. */
    constructor(viewModel: ImportDataViewModel, value: Boolean, continuation: Continuation<*>?) : this(viewModel, value)

    suspend operator fun invoke() {
        // Suspends until the value is emitted, and passes the value through unchanged.
        viewModel.resultState.emit(value)
    }

    /** Run as a launch block on the view model's scope: [invoke]. */
    override suspend fun invoke(scope: CoroutineScope) = invoke()
}
