/*
 * A PlanAdapterMain entry holding only the inherited dailyRecordId, which alone decides equality.
 */
package com.dalrivo.technologies.Draleto.refactor.data.modelsViews

import androidx.annotation.Keep

@Keep
data class PlanAdapterShortcuts (
    override val dailyRecordId: String
) : PlanAdapterMain
