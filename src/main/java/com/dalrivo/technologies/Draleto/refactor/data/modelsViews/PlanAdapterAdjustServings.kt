/*
 * Plan list entry for the adjust-servings row, identified only by its daily record id.
 */
package com.dalrivo.technologies.Draleto.refactor.data.modelsViews

import androidx.annotation.Keep

@Keep
data class PlanAdapterAdjustServings(override val dailyRecordId: String) : PlanAdapterMain
