package app.importdata

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

class UpdateFlagOne(
    private val viewModel: ImportDataViewModel,
    private val enabled: Boolean
) : suspend (CoroutineScope) -> Unit {
    /** The compiled form's creation call: [completion] is null when the block is created. */
    @Suppress("UNUSED_PARAMETER")
    constructor(viewModel: ImportDataViewModel, enabled: Boolean, completion: Continuation<*>?) : this(viewModel, enabled)

    override suspend fun invoke(scope: CoroutineScope) {
        // A null state stays null, so this call does nothing before an app is selected.
        viewModel.messageState.update { data ->
            data?.copy(canImportBodyMeasures = enabled)
        }
    }
}
