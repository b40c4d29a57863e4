package app.importdata

import androidx.navigation3.runtime.NavBackStack
import androidx.navigation3.runtime.NavKey
import com.dalrivo.technologies.Draleto.refactor.ui.importData.ImportDataFlowFragment
import kotlinx.coroutines.CoroutineScope

class ImportFragmentBinder(
    private val fragment: ImportDataFlowFragment,
    private val dateRange: NavBackStack<NavKey>
) : suspend (CoroutineScope) -> Unit {

    /**
     * Runs once when invoked and only assigns the given back stack to the fragment's themeHelper
     * field.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.themeHelper = dateRange
    }
}
