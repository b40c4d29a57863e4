package app.measurement

import javax.inject.Inject

/**
 * The measurement formatter that the graph hands to the onboarding and progress view models;
 * neither calls its members.
 */
class MeasurementFormatter @Inject constructor()
