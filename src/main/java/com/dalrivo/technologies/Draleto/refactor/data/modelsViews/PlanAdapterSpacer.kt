/*
 * A PlanAdapterMain entry holding only dailyRecordId, with data class equality by that id.
 */
package com.dalrivo.technologies.Draleto.refactor.data.modelsViews

import androidx.annotation.Keep

@Keep
data class PlanAdapterSpacer(
    override val dailyRecordId: String
) : PlanAdapterMain
