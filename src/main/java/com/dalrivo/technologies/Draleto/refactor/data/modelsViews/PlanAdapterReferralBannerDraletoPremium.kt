package com.dalrivo.technologies.Draleto.refactor.data.modelsViews

import androidx.annotation.Keep

/**
 * The referral banner shown to premium users.
 */
@Keep
data class PlanAdapterReferralBannerDraletoPremium(override val dailyRecordId: String) : PlanAdapterMain
