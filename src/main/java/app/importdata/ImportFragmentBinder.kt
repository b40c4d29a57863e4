package app.importdata

import androidx.navigation3.runtime.NavBackStack
import androidx.navigation3.runtime.NavKey
import com.dalrivo.technologies.Draleto.refactor.ui.importData.ImportDataFlowFragment
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class ImportFragmentBinder(
    private val fragment: ImportDataFlowFragment,
    private val dateRange: NavBackStack<NavKey>
) : suspend (CoroutineScope) -> Unit {
    /** The compiled form's creation call: [completion] is null when the block is created. */
    @Suppress("UNUSED_PARAMETER")
    constructor(
        fragment: ImportDataFlowFragment,
        dateRange: NavBackStack<NavKey>,
        completion: Continuation<*>?,
    ) : this(fragment, dateRange)


    /**
     * Runs once when invoked and only assigns the given back stack to the fragment's backStack
     * field.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.backStack = dateRange
    }
}
