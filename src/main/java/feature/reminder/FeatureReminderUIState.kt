/*
 * Holds whether the feature reminder is visible and which AppFeature it concerns.
 */
package feature.reminder

import app.promo.AppFeature

data class FeatureReminderUIState(
    val isVisible: Boolean,
    val appFeature: AppFeature,
)
