package com.dalrivo.technologies.Draleto.refactor.data.modelsViews

/**
 * A row of the plan list; every row belongs to one daily record.
 */
interface PlanAdapterMain {
    val dailyRecordId: String
}
