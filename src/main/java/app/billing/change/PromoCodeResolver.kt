/*
 * Resolves a promo code into a PromotionalValue by trying three lookups in a fixed order:
 * influencer codes, then referral codes, both through the feedback repository, then premium codes
 * through the use case. The first lookup that succeeds with non-null data fills exactly one field,
 * and the other two stay null. An error from any lookup ends the search with that error, so later
 * sources are not queried.
 */
package app.billing.change

import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.ui.activities.dataclass.PromotionalValue
import app.sync3.FeedbackRepository as IFeedbackRepository

class PromoCodeResolver(private val codeSource: IFeedbackRepository, private val premiumSource: FetchPremiumCodeUseCase)  {
    /**
     * FEATURE: INFLUENCER
     * FEATURE: REFERRAL
     * FEATURE: PREMIUM CODE
     */
    suspend fun resolveCode(code: String): Response<PromotionalValue> {
        // Any exception thrown by a lookup is returned as Response.Error instead of propagating to
        // the caller.
        return try {
            // 1) Influencer
            when (val response = codeSource.getInfluencerCode(code)) {
                is Response.Success -> {
                    // A success with null data means no influencer match, so control falls through
                    // to the referral lookup.
                    if (response.data != null) {
                        return Response.Success(
                            PromotionalValue(
                                discountCode = null,
                                premiumCode = null,
                                influencerCode = response.data
                            )
                        )
                    }
                }
                is Response.Error -> {
                    println("No se encontro codigo en la coleccion de influencer")
                    // Returning here means a failed influencer lookup stops resolution, and the
                    // referral and premium sources are never queried.
                    return Response.Error(response.failure)
                }
            }

            // 2) Referral
            println("Buscando en la coleccion de refferalCode ")
            when (val referralResponse = codeSource.getReferralCodeFromUser(code)) {
                is Response.Success -> {
                    if (referralResponse.data != null) {
                        // A referral match is returned in the discountCode field.
                        return Response.Success(
                            PromotionalValue(
                                discountCode = referralResponse.data,
                                premiumCode = null,
                                influencerCode = null
                            )
                        )
                    }
                }
                is Response.Error -> return Response.Error(referralResponse.failure)
            }

            // 3) Premium (última)
            return when (val premiumResponse = premiumSource.fetchPremiumCode(code)) {
                is Response.Success -> Response.Success(
                    PromotionalValue(
                        discountCode = null,
                        premiumCode = premiumResponse.data,
                        influencerCode = null
                    )
                )
                is Response.Error -> Response.Error(premiumResponse.failure)
            }
        } catch (e: Exception) {
            // The premium step returns its success even when its data is null, so a
            // PromotionalValue with all three fields null is possible.
            Response.Error(e)
        }
    }
}
