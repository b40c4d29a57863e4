/*
 * Pairs the newest fetched weight with the progress result computed for it; either can be null.
 */
package app.dailyrecord.validation

import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.Weight
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.InsertWeightResponse

data class ResponseData(
    val weight: Weight?,
    val insertWeightResponse: InsertWeightResponse?
)
