/*
 * A PlanAdapterMain entry that pairs dailyRecordId with a ViewSuggestionsRecyclerItem, imported
 * under the alias ViewSuggestionsData.
 */
package com.dalrivo.technologies.Draleto.refactor.data.modelsViews

import androidx.annotation.Keep
import app.plansuggestions.ViewSuggestionsRecyclerItem as ViewSuggestionsData

@Keep
data class PlanAdapterViewSuggestions (
    override val dailyRecordId: String,
    val viewSuggestionsRecyclerItem: ViewSuggestionsData
) : PlanAdapterMain
