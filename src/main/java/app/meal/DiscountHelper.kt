package app.meal

import android.content.Context

/**
 * The discount banner's lookups by TemporaryDiscount type (PriveRiaViewHolder.bindDiscountBanner),
 * over [DiscountType].
 */
object DiscountHelper {
    /**
     * True for a discount whose banner counts down under its own title. Guess: the special
     * (win-back) offers, [DiscountType.isSpecialOffer], whose banner text DiscountType gives.
     */
    fun isCountdownDiscount(type: Int): Boolean = DiscountType.isSpecialOffer(type)

    /** The banner's title for discount [type]: [DiscountType.getSpecialOfferText]; null for other types. */
    fun discountTitle(type: Int, context: Context): String? = DiscountType.getSpecialOfferText(type, context)
}
