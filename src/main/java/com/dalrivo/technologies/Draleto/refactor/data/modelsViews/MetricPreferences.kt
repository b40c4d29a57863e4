/*
 * Holds a user's chosen unit systems as three raw strings and turns each one into display labels
 * for meal items, volumes, body weight, body measures and energy. Mass/volume and length are
 * matched against the "metric" and "imperial" keys, and energy against "kcal" and "kj". The
 * when-based label methods throw Failure.InconsistentData for any other value, while
 * fetchMassVolumeToShow treats anything not imperial as metric. Labels come either from string
 * resources through a Context or from fixed text. toMetricPreferencesModel copies the three
 * strings unchanged into the storage model.
 */
package com.dalrivo.technologies.Draleto.refactor.data.modelsViews

import android.content.Context
import app.meal.LengthUnit
import app.meal.MassVolumeUnit
import com.facebook.appevents.i_2
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.core.bases.Failure
import com.dalrivo.technologies.Draleto.refactor.data.local.models.MetricPreferencesModel
import java.io.Serializable
import app.notifications4.NotificationUtils.getStringResource

/**
 * User preferences for the units of mass/volume, length and energy.
 */
data class MetricPreferences(
    var massVolumeUnit: String,
    var lengthUnit: String,
    var energyUnit: String
) : Serializable {
    companion object {
        const val METRIC = "metric"
        const val IMPERIAL = "imperial"
        /**
         * All three fields are "metric". For energyUnit that matches neither "kcal" nor "kj", so
         * isKj is false and both energy label methods throw on this default.
         */
        val dummyMetricPreferences = MetricPreferences(
            massVolumeUnit = METRIC,
            lengthUnit = METRIC,
            energyUnit = METRIC
        )
    }

    val isImperialMassVolume: Boolean get() = massVolumeUnit == IMPERIAL
    val isImperialLength: Boolean get() = lengthUnit == IMPERIAL
    /**
     * The stored key is lowercase "kj", while fetchUnitOfCalorieToShow shows it as "kJ".
     */
    val isKj: Boolean get() = energyUnit == "kj"

    @Throws(Failure.InconsistentData::class)
    fun massUnitOfMeasurementForMealItem(context: Context): String {
        return when (massVolumeUnit) {
            METRIC -> getStringResource(R.string.gram_metric_weight, context)
            IMPERIAL -> getStringResource(R.string.gram_imperial_weight, context)
            else -> throw Failure.InconsistentData()
        }
    }

    /**
     * Because this is a property, merely reading it throws for an unknown key. It returns fixed
     * text rather than a resource.
     */
    @get:Throws(Failure.InconsistentData::class)
    val volumeUnitOfMeasurement
        get() = when (massVolumeUnit) {
            METRIC -> "ml"
            IMPERIAL -> "fl/oz"
            else -> throw Failure.InconsistentData()
        }

    fun massUnitOfMeasurementForUserWeight(context: Context): String {
        return when (massVolumeUnit) {
            METRIC -> getStringResource(R.string.metric_weight, context)
            IMPERIAL -> getStringResource(R.string.imperial_weight, context)
            else -> throw Failure.InconsistentData()
        }
    }

    fun lengthUnitOfMeasurementForBodyMeasures(context: Context): String {
        return when (lengthUnit) {
            METRIC -> getStringResource(R.string.cm_abb, context)
            IMPERIAL -> getStringResource(R.string.in_abb, context)
            else -> throw Failure.InconsistentData()
        }

    }

    /**
     * Finds the MassVolumeUnit entry whose key equals the stored string. With no match, the !!
     * throws a NullPointerException rather than InconsistentData, and fetchLengthToShow does the
     * same for length.
     */
    fun fetchMassVolumesToShow() =
        MassVolumeUnit.values().find { it.key == massVolumeUnit }!!.label

    /**
     * Only the imperial case is tested, so "metric" and any unknown value both yield the
     * metric_weight label.
     */
    fun fetchMassVolumeToShow(context: Context = i_2.y()) = when {
        isImperialMassVolume -> context.getString(R.string.imperial_weight)
        else -> context.getString(R.string.metric_weight)
    }

    fun fetchLengthToShow() = LengthUnit.values().find { it.key == lengthUnit }!!.label

    /**
     * Label of the energy unit, either "kcal" or "kj".
     */
    fun fetchStringCalorieToShow(context: Context) =
        when (energyUnit) {
            "kcal" -> getStringResource(R.string.calorie, context)
            "kj" -> getStringResource(R.string.kilo_joule, context)
            else -> throw Failure.InconsistentData()
        }

    /**
     * Abbreviation of the energy unit, either "kcal" or "kJ".
     */
    fun fetchUnitOfCalorieToShow() =
        when (energyUnit) {
            "kcal" -> "kcal"
            "kj" -> "kJ"
            else -> throw Failure.InconsistentData()
        }
    /**
     * No validation happens here, so an unknown unit string is carried into the model as-is.
     */
    fun toMetricPreferencesModel() = MetricPreferencesModel(
        massVolumeUnit = massVolumeUnit,
        lengthUnit = lengthUnit,
        energyUnit = energyUnit
    )
}
