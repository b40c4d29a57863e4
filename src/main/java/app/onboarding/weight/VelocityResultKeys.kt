package app.onboarding.weight

/**
 * The fragment result that VelocityFragment sets when its check button is tapped: the request key
 * and the bundle key of the chosen diet velocity (MealDefaults.DIET_VELOCITY_*, or "" when none).
 * Nothing in the tree listens for it yet; the strings are the constants' own names.
 */
const val FRAGMENT_VELOCITY_ONBOARDING_RESULT_KEY = "FRAGMENT_VELOCITY_ONBOARDING_RESULT_KEY"
const val BUNDLE_VELOCITY_KEY = "BUNDLE_VELOCITY_KEY"
