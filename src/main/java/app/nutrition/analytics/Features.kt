package app.nutrition.analytics

/**
 * The app's features whose first use is recorded (FeaturePromoManager.markFeatureUsed), under the
 * name the voice log's saver uses: [app.promo.AppFeature], with VOICE among its values.
 */
typealias Features = app.promo.AppFeature
