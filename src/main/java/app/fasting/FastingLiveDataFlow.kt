/*
 * Runs the stored query and items through the view model's fastingQuery and emits the resulting
 * Response, success or error, into the LiveData builder scope.
 */
package app.fasting

import androidx.lifecycle.LiveDataScope
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.fastic.dataclass.Fast

class FastingLiveDataFlow(
    private val repository: FastingViewModel,
    private val query: String,
    private val items: ArrayList<String>
) {
    suspend operator fun invoke(scope: LiveDataScope<Response<List<Fast>>>) {
        val result = repository.fastingQuery.query(query , items)
        scope.emit(result)
    }
}
