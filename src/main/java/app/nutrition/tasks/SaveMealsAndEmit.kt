/*
 * Saves a batch of meal entries through the repository, resets the view model's draft items and
 * record, then emits the repository response to the LiveData builder.
 */
package app.nutrition.tasks

import androidx.lifecycle.LiveDataScope
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord

/** Saves the bulk meal items via the repository and emits the response. */
class SaveMealsAndEmit(
    private val viewModel: DailyRecordsSyncSource,
    private val record: DailyRecord?,
    private val foods: ArrayList<*>?,
    private val drinks: ArrayList<*>?,
    private val supplements: ArrayList<*>?,
    private val tags: ArrayList<*>?,
    private val notes: ArrayList<*>?,
    private val extraList: List<*>?,
    private val replace: Boolean,
    private val query: String?
) {
    suspend operator fun invoke(scope: LiveDataScope<Response<*>>) {
        // Null lists and a null record are forwarded as given.
        val response = viewModel.tallariaRepository.saveMeals(
            record,
            foods,
            drinks,
            supplements,
            tags,
            notes,
            extraList,
            replace,
            query
        )

        // Drafts are cleared only after saveMeals returns, so a thrown failure leaves them in
        // place, while a failure response still clears them.
        viewModel.mealItems = mutableListOf()
        viewModel.dailyRecord = null

        scope.emit(response)
    }
}
