package com.dalrivo.technologies.Draleto.refactor.data.modelsViews.disccount

import java.io.Serializable
import java.util.Date

/**
 * An influencer's promotional code as the paywall applies it: the code the user redeemed, the
 * influencer's [id] and [name], and the days from [startDate] to [endDate] that the offer lasts.
 * It travels to the paywall as the "INFLUENCER_CODE" extra.
 */
data class InfluencerCode(
    val id: String,
    val code: String,
    val startDate: Date,
    val endDate: Date,
    val name: String?,
) : Serializable
