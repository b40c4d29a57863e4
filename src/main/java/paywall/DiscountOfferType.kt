package paywall

/**
 * The discount offer that the offer screen (PricingScreens' PaywallScreen) shows one card for: 40 % off the annual
 * plan, the monthly discount, or seven more free days; guess from the cards it picks.
 */
enum class DiscountOfferType {
    FOURTY_PERCENT_ANUALL_DISCOUNT,
    MONTLY_DISCOUNT,
    SEVEN_DAYS_FREE_EXTENDED,
}
