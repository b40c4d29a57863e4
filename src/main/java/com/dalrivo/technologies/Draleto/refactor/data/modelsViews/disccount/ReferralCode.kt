package com.dalrivo.technologies.Draleto.refactor.data.modelsViews.disccount

import java.io.Serializable
import java.util.Date

/**
 * A user's referral code: the code others enter to get the referral discount, and its owner.
 * Stored in the ReferralUsers collection, one document per owner (LogServices).
 */
data class ReferralCode(
    val id: Int,
    val createdAt: Date,
    val code: String?,
    val userId: String,
    /** The referral program the code belongs to ("5USD" for the fixed-amount one); null when none is named. */
    val program: String? = null,
) : Serializable
