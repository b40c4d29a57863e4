package app.importdata

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

class SetBooleanState(
    private val viewModel: ImportDataViewModel,
    private val value: Boolean
) : suspend (CoroutineScope) -> Unit {
    /** The launch-block form ViewModelActionLambda (Java) builds, with the compiled lambda's unused continuation slot. */
    constructor(viewModel: ImportDataViewModel, value: Boolean, continuation: Continuation<*>?) : this(viewModel, value)

    suspend operator fun invoke() {
        // Overwrites the state regardless of its previous value.
        viewModel.isLoadingState.update { value }
    }

    /** Run as a launch block on the view model's scope: [invoke]. */
    override suspend fun invoke(scope: CoroutineScope) = invoke()
}
