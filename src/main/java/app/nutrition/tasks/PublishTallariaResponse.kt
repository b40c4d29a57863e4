/*
 * Stores a response captured at construction into the view model's response holder once invoked
 * from a coroutine.
 */
package app.nutrition.tasks

import com.dalrivo.technologies.Draleto.refactor.ui.planTab.textToFood.dataclass.TallariaResponse
import kotlinx.coroutines.CoroutineScope

class PublishTallariaResponse(
    private val viewModel: DailyRecordsSyncSource,
    private val response: TallariaResponse
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        viewModel._tallariaResponse.value = response
    }
}
