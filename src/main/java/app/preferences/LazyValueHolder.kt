package app.preferences

import app.migrations.AppPreferences
import app.promo.FeaturePromoManager
import app.sync3.AuthRepository2

/**
 * What the voice food log (TallariaLogViewModel.preferencesStore, read by VoiceRecordSaver) works
 * with: the app's [preferences] (the voice intents counter), the [featureTracker] that records the
 * first use of the voice log, and the [repository] that sends the recording for analysis.
 */
class LazyValueHolder(
    val preferences: AppPreferences,
    val featureTracker: FeaturePromoManager,
    val repository: AuthRepository2,
)
