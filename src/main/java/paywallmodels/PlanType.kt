package paywallmodels

/** Which paywall a user is shown: the normal plans or the family plan's. */
enum class PlanType {
    NORMAL,
    FAMILY,
}
