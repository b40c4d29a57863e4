/*
 * Wraps a single DailyRecordInfo under a field named data.
 */
package com.dalrivo.technologies.Draleto.refactor.data.remote.models

data class PlannerData(val data: DailyRecordInfo)
