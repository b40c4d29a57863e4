package com.dalrivo.technologies.Draleto.refactor.data.modelsViews.disccount

import java.io.Serializable
import java.util.Date

/**
 * An influencer's promo code: the code the user entered, the influencer's name shown on the
 * special-offer paywall, and the window in which its offer applies.
 */
data class InfluencerCode(
    val id: String,
    val code: String,
    val startDate: Date,
    val endDate: Date,
    val name: String,
) : Serializable
