package app.paywall

/** The family-plan offer that the plan screen hands PayWallActivity ("SHOW_FAMILY_PLAN_OFFER"), which [app.priveria.PriveRiaOffer] is. */
typealias PriveRiaOffer = app.priveria.PriveRiaOffer
