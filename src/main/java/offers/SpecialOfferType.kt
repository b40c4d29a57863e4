package offers

/**
 * The special offer a paywall intent carries under "SPECIAL_OFFER" (the comeback offer of the
 * plan's actions): [app.meal.SpecialOffer], which the paywall reads back from that extra.
 */
typealias SpecialOfferType = app.meal.SpecialOffer
