/*
 * Carries the settings for a purchase flow in one Serializable object: where it was opened from,
 * influencer and referral data, campaign and mail flags, and whether Stripe is used. Every field
 * except referralCode has a default, so callers set only what applies.
 */
package com.dalrivo.technologies.Draleto.refactor.ui.activities.dataclass

import androidx.annotation.Keep
import java.io.Serializable
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.disccount.ReferralCode

/**
 * referralCode has no default, so each constructor call must pass it, even as null. A non-null
 * value must itself be Serializable, or serializing this object throws NotSerializableException.
 */
@Keep
data class PurchaseArguments(
    val purchaseInBoarding: Boolean = false,
    val comesFrom: Int = -1,
    var influencerID: String = "",
    var influencerCode:String="",
    var referralCode: ReferralCode?,
    val audience:String="",
    val campaignType:String ="",
    val offerCancelledSub: Boolean = false,
    val firstOpenLink:Boolean = false,
    var welcomeMail:Boolean = false,
    var welcomeOfferMail:Boolean = false,
    var winbackMail:Boolean =false,
    var heavyUserMail:Boolean =false,
    val isFromOnBoarding: Boolean = false,
    val purcahseFromStripe:Boolean =false

) : Serializable
