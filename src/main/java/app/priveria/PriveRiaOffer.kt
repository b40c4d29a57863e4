package app.priveria

/**
 * Which family-plan (PriveRia) offer the paywall opens with, sent as its SHOW_FAMILY_PLAN_OFFER
 * extra (PayWallFragmentSupplier reads it back): [Premium] for a user who is already premium,
 * [Free] for anyone else (PriveRiaOfferLauncher picks it from the user).
 */
enum class PriveRiaOffer {
    Premium,
    Free,
}
