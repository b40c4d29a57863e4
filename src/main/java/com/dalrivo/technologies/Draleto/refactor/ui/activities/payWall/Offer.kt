package com.dalrivo.technologies.Draleto.refactor.ui.activities.payWall

/** Guess: the offer that OfferAfterPaywallFragment shows after the paywall; the screen reads none of its fields. */
class Offer
