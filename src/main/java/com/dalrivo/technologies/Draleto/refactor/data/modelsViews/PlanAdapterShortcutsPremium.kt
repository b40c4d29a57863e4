/*
 * A PlanAdapterMain entry holding only dailyRecordId, kept apart from PlanAdapterShortcuts by
 * type.
 */
package com.dalrivo.technologies.Draleto.refactor.data.modelsViews

import androidx.annotation.Keep

@Keep
data class PlanAdapterShortcutsPremium (
    override val dailyRecordId: String
) : PlanAdapterMain
