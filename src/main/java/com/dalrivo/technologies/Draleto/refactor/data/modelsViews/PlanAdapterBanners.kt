/*
 * Plan list entry carrying banner data for a daily record, alongside the id that PlanAdapterMain
 * requires.
 */
package com.dalrivo.technologies.Draleto.refactor.data.modelsViews

import androidx.annotation.Keep

import app.planner.PlanBannersData

@Keep
data class PlanAdapterBanners(override val dailyRecordId: String, val bannerRecyclerItem: PlanBannersData) : PlanAdapterMain
