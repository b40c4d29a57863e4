package app.nutrition.tasks

import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.textToFood.dataclass.TallariaResponse

/**
 * The result that TallariaLogViewModel.fetchMealLiveData emits: TallariaResultsFragment reads a
 * Success's data as the TallariaResponse it shows (tallariaList, mealItemsNotFound).
 */
typealias DailyRecordProgress = Response<TallariaResponse>
