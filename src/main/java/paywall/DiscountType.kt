package paywall

/** The offer that the cancel flow of the paywall makes: seven free days, 50 % off monthly or 40 % off annual. */
enum class DiscountType {
    FREE_7,
    MONTHLY_50,
    ANNUAL_40,
}
