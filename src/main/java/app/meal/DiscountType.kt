package app.meal

import android.content.Context
import com.dalrivo.technologies.Draleto.R

/**
 * The kinds of time-limited discount that a TemporaryDiscount stores as its type [code] (and is
 * looked up by). The cancellation and expiry win-back offers (codes 10 to 17) are the special
 * offers; codes 1 (comeback), 3 (heavy user), 6 to 9 are the older discounts that the paywall
 * checks by number.
 */
enum class DiscountType(val code: Int) {
    /** The one-day offer given when the user sets up mail tracking. */
    INTRODUCTORY_DISCOUNT(2),
    CANCELLED_2_MONTHS_ANNUAL_40(10),
    CANCELLED_1_MONTH_ANNUAL_40(11),
    CANCELLED_1_WEEK_MONTHLY_50(13),
    EXPIRED_IMMEDIATE_FREE_7(14),
    EXPIRED_IMMEDIATE_FREE_3_MONTHS_ANNUAL_40(15),
    EXPIRED_IMMEDIATE_FREE_6_MONTHS_ANNUAL_30(16),
    EXPIRED_IMMEDIATE_FREE_9_MONTHS_ANNUAL_50(17);

    val value: Int get() = code

    companion object {
        /** True for the win-back offers, which the plan opens in the menu sheet instead of the paywall. */
        fun showsInMenu(type: Int): Boolean = type in 10..17

        /** True for the special (win-back) offers, codes 10 to 17; a premium user still sees their banner. */
        fun isSpecialOffer(type: Int): Boolean = showsInMenu(type)

        /**
         * The offer banner's text for special offer [type]: the title its paywall shows, with the
         * percent off that the offer's name carries; null for any other type.
         */
        fun getSpecialOfferText(type: Int, context: Context): String? = when (type) {
            CANCELLED_1_WEEK_MONTHLY_50.code, EXPIRED_IMMEDIATE_FREE_9_MONTHS_ANNUAL_50.code ->
                context.getString(R.string.paywall_temporary_discount_content_title, "50%")
            CANCELLED_2_MONTHS_ANNUAL_40.code, CANCELLED_1_MONTH_ANNUAL_40.code, EXPIRED_IMMEDIATE_FREE_3_MONTHS_ANNUAL_40.code ->
                context.getString(R.string.paywall_temporary_discount_content_title_3, "40%")
            EXPIRED_IMMEDIATE_FREE_7.code -> context.getString(R.string.paywall_temporary_discount_content_title_2)
            EXPIRED_IMMEDIATE_FREE_6_MONTHS_ANNUAL_30.code -> context.getString(R.string.paywall_temporary_discount_content_title_4)
            else -> null
        }
    }
}
