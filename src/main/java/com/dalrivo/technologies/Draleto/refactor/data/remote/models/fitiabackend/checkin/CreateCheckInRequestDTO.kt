package com.dalrivo.technologies.Draleto.refactor.data.remote.models.fitiabackend.checkin

/**
 * The body of the backend's create-check-in call: the day of the check-in ("yyyy-MM-dd"), where
 * it came from, and its weight and body measurements (either may be missing).
 */
data class CreateCheckInRequestDTO(
    val source: String,
    val realRegistrationDate: String,
    val weight: WeightEntryDTO?,
    val measurements: MeasurementEntryDTO?
)

/** A weight of a check-in, in kilograms. */
data class WeightEntryDTO(
    val value: Float
)

/** The body measurements of a check-in, in centimetres; a measure not taken is null. */
data class MeasurementEntryDTO(
    val arm: Float?,
    val calf: Float?,
    val chest: Float?,
    val forearm: Float?,
    val hip: Float?,
    val neck: Float?,
    val thigh: Float?,
    val waist: Float?,
    val bodyFat: BodyFatDTO?
)

/** A body-fat percentage and how it was had: "direct" (measured) or "formula" (computed). */
data class BodyFatDTO(
    val percentage: Float,
    val method: String
)
