/*
 * Emits whatever response the plan builder data source returns for this key and visibility flag.
 */
package app.plan.coroutines

import androidx.lifecycle.LiveDataScope
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response

suspend fun LiveDataScope<Response<*>>.responseLiveData(
    viewModel: PlanViewModel,
    key: String,
    isVisible: Boolean
) {
    emit(viewModel.planBuilderRepository.dataSource.fetch(key, isVisible))
}
