package app.measurement

import javax.inject.Inject

/**
 * The body-measurement settings that the graph hands to the onboarding view model, which calls
 * none of its members.
 */
class MeasurementConfig @Inject constructor()
