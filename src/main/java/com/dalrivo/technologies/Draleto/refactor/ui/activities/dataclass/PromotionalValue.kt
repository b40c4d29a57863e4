package com.dalrivo.technologies.Draleto.refactor.ui.activities.dataclass

import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.disccount.InfluencerCode
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.disccount.ReferralCode

/**
 * What a promo code the user entered turned out to be; exactly one is set: an influencer's code,
 * another user's referral code (the discount), or a premium code.
 */
data class PromotionalValue(
    val discountCode: ReferralCode?,
    val premiumCode: PremiumCode?,
    val influencerCode: InfluencerCode?,
)
