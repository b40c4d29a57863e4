package app.meal

/**
 * Where the user's premium comes from; AppPreferences stores its name.
 */
enum class PaymentProvider {
    BILLING,
    QONVERSION,
    FAMILY_PLAN,
    COUPON_DATE
}
