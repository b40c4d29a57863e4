/*
 * Keeps a user's default and currently selected water container (type, volume in ml, count) and
 * works out a daily water target. The companion's waterRecommendedDraleto turns weight, activity
 * level and gender into a clamped target in ml. fetchNumberOfContainers divides that target by a
 * glass volume for the unit system and rounds it to a whole count. waterPreferencesFactory and
 * createWaterPreferencesModel use that count to build new preferences or a fresh progress model.
 * Volumes are stored in ml, and conversion to fl oz happens only when a volume is read for
 * imperial display.
 */
package com.dalrivo.technologies.Draleto.refactor.data.modelsViews

import app.meal.ContainerType
import app.meal.PhysicalActivityLevel
import android.content.Context
import android.util.Log
import app.util.UnitConverter
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.core.bases.Failure
import com.dalrivo.technologies.Draleto.refactor.data.local.models.WaterPreferencesModel
import com.dalrivo.technologies.Draleto.refactor.data.local.models.WaterProgressModel
import java.io.Serializable
import kotlin.math.roundToInt
import app.notifications4.NotificationUtils.getStringResource

/**
 * Default and selected values are kept side by side so a change from the defaults can be detected;
 * both container counts have no default and must be passed in.
 */
data class WaterPreferences(

    var defaultContainerType: Int = ContainerType.NO_CONTAINER,
    var defaultContainerVolumeInMl: Double = 250.0,
    var defaultNumberOfContainers: Int,
    var selectedContainerType: Int = ContainerType.NO_CONTAINER,
    var selectedContainerVolumeMl: Double = 250.0,
    var selectedNumberOfContainers: Int
) : Serializable {

    /**
     * True when any selected field differs from its default; the volumes are compared with exact
     * Double equality.
     */
    fun getHasChangeDefaultValues(): Boolean {
        return this.defaultContainerType != this.selectedContainerType
                || this.defaultContainerVolumeInMl != this.selectedContainerVolumeMl
                || this.defaultNumberOfContainers != this.selectedNumberOfContainers
    }

    fun toWaterPreferencesModel(): WaterPreferencesModel {
        return WaterPreferencesModel(
            defaultContainerType = this.defaultContainerType,
            defaultContainerVolumeInMl = this.defaultContainerVolumeInMl,
            defaultNumberOfContainers = this.defaultNumberOfContainers,
            selectedContainerType = this.selectedContainerType,
            selectedContainerVolumeMl = this.selectedContainerVolumeMl,
            selectedNumberOfContainers = this.selectedNumberOfContainers,
        )
    }

    /**
     * In metric mode the stored ml value is returned unchanged. In imperial mode the standard
     * glass (250 ml) and bottle (500 ml) map straight to 8 and 16 fl oz instead of being
     * converted, so they show as whole numbers; other volumes go through UnitConverter. An unknown
     * container type throws Failure.InconsistentData, but only in imperial mode.
     */
    fun fetchSelectedContainerVolumeWithSelectedMetric(isImperial : Boolean) : Double
    {
        return if (isImperial) when (selectedContainerType) {
            ContainerType.NO_CONTAINER ->  if (selectedContainerVolumeMl == DEFAULT_ML_GLASS) {
                    DEFAULT_FL_OZ_GLASS
                } else {
                    // custom convert
                    UnitConverter.mlToFlOz(selectedContainerVolumeMl)
                }
            ContainerType.NORMAL_CONTAINER -> if (selectedContainerVolumeMl == DEFAULT_ML_BOTTLE) {
                    DEFAULT_FL_OZ_BOTTLE
                } else {
                    // custom convert
                    UnitConverter.mlToFlOz(selectedContainerVolumeMl)
                }
            ContainerType.CUSTOM_CONTAINER -> {
                UnitConverter.mlToFlOz(selectedContainerVolumeMl)
            }
            else -> {throw Failure.InconsistentData()}
        } else selectedContainerVolumeMl
    }

    /**
     * Multiplies the selected container volume by defaultNumberOfContainers, not by the selected
     * count; for example, a 250 ml glass and 8 containers in metric gives 2000.0.
     */
    fun fetchTotalVolumeInSelectedMetric(isImperial : Boolean):Double
    {
        val numerOfContainer = this.defaultNumberOfContainers.toDouble()
        val selectedContainerVolume = this.fetchSelectedContainerVolumeWithSelectedMetric(isImperial = isImperial)
        return (selectedContainerVolume * numerOfContainer)
    }


    companion object {

        /**
         * Each standard size has an ml value and a fl oz counterpart; the fl oz values are used
         * for imperial display in place of converted numbers.
         */
        const val DEFAULT_ML_GLASS = 250.0
        const val DEFAULT_FL_OZ_GLASS = 8.0
        const val DEFAULT_ML_CUSTOM = 150.0
        const val DEFAULT_FL_OZ_CUSTOM = 5.0
        const val DEFAULT_ML_BOTTLE = 500.0
        const val DEFAULT_FL_OZ_BOTTLE = 16.0
        const val MAX_CUSTOM_VOLUME_FL_OZ = 338.0
        const val MAX_CUSTOM_VOLUME_ML = 10000.0

        /**
         * The default and selected fields start identical (glass, 250 ml, computed count), so
         * getHasChangeDefaultValues is false on a new instance.
         */
        fun waterPreferencesFactory(
            volumnemetric: String,
            gender: String,
            phisicalActivity: Int,
            weightForCaloriesCalculation: Double,
            context: Context
        ): WaterPreferences {


            val numberOfContainers = fetchNumberOfContainers(volumnemetric, gender, phisicalActivity, weightForCaloriesCalculation, context)
            fetchGlassBySelectedMetric(volumnemetric)

            return (WaterPreferences(
                defaultContainerType = ContainerType.NO_CONTAINER,
                defaultContainerVolumeInMl = DEFAULT_ML_GLASS,
                defaultNumberOfContainers = numberOfContainers,
                selectedContainerType = ContainerType.NO_CONTAINER,
                selectedContainerVolumeMl = DEFAULT_ML_GLASS,
                selectedNumberOfContainers = numberOfContainers
            ))
        }

        /**
         * Divides the recommended ml by the glass volume in ml for the unit string; for example,
         * metric with 2100 ml gives 2100 / 250 = 8.4, which rounds to 8 containers.
         */
        fun fetchNumberOfContainers(
            volumeMetric: String,
            gender: String,
            phisicalActivity: Int,
            weightForCaloriesCalculation: Double,
            context: Context
        ): Int {
            val recomendedWater = waterRecommendedDraleto(
                volumeMetric,
                gender,
                phisicalActivity,
                weightForCaloriesCalculation,
                context
            )
            val glassBySelectedMetric = fetchGlassBySelectedMetric(volumeMetric)

            return (recomendedWater/glassBySelectedMetric).roundToInt()
        }

        /**
         * Builds a progress record, not preferences, for a new user. The volume is chosen from the
         * isImperialMassVolume flag, while the count is chosen from the massVolumeUnit string, so
         * the two must agree.
         */
        fun createWaterPreferencesModel(
            preferences: Preferences,
            onBoardingUserData: OnBoardingUserLastData,
            context: Context
        ): WaterProgressModel {

            val selectedContainerVolume =
                if (preferences.metricPreferences.isImperialMassVolume) UnitConverter.flOzToMl(
                    DEFAULT_FL_OZ_GLASS
                ) else DEFAULT_ML_GLASS
            val numberOfContainers = fetchNumberOfContainers(
                volumeMetric = preferences.metricPreferences.massVolumeUnit,
                gender = onBoardingUserData.scaleData.foodData.activityData.personalData.gender,
                phisicalActivity = onBoardingUserData.physicalActivityLevel,
                weightForCaloriesCalculation = onBoardingUserData.scaleData.foodData.activityData.personalData.actualWeightInKG,
                context = context
            )

            // A fresh progress record: the first container type, nothing drunk or imported yet.
            return WaterProgressModel(
                containerType = 0,
                containerVolumeInMl = selectedContainerVolume,
                totalNumberOfContainers = numberOfContainers,
                consumedNumberOfContainers = 0,
                importedMl = null,
                offsetMl = null
            )
        }

        /**
         * Only the exact, case-sensitive string "imperial" selects the 8 fl oz glass, converted to
         * ml; any other value gives the 250 ml glass.
         */
        fun fetchGlassBySelectedMetric(volumeMetric: String): Double {
            val selectedMetric = if ("imperial".equals(volumeMetric)) UnitConverter.flOzToMl(
                DEFAULT_FL_OZ_GLASS
            ) else DEFAULT_ML_GLASS
            return selectedMetric
        }


        /**
         * Imperial returns a localized ounce label; otherwise it returns the literal "L".
         */
        fun fetchWaterMetric(context : Context, isImperialMassVolume : Boolean):String{
            return if (isImperialMassVolume) context.getString(R.string.oz_water_glass_unit) else "L"
        }

        /**
         * The target in litres is weight × activity factor × 0.035, clamped between a gender
         * minimum and an activity maximum and then scaled to ml. For example, 70 kg at medium
         * activity gives 70 × 1.25 × 0.035 = 3.0625 L, which lies within [2.0, 4.5], so the result
         * is 3062.5 ml. The minimum is 2.5 only when gender matches the female key resource.
         */
        fun waterRecommendedDraleto(
            volumnemetric: String,
            gender: String,
            phisicalActivity: Int,
            weightForCaloriesCalculation: Double,
            context: Context
        ): Double {
            // CALCULATE WATER RECOMMEDED
            var rangeByGenderMin =
                if (gender.equals(getStringResource(R.string.female_key, context))) 2.5 else 2.0
            val rangeByMetricMax: Double
            // Every branch assigns rangeByMetricMax, which lets it stay a val. Unknown levels fall
            // back to the same values as none.
            val factorActivity = when (phisicalActivity) {
                PhysicalActivityLevel.none -> {
                    rangeByMetricMax = 4.0
                    1.00
                }
                PhysicalActivityLevel.light -> {
                    rangeByMetricMax = 4.5
                    1.14
                }
                PhysicalActivityLevel.medium -> {
                    rangeByMetricMax = 4.5
                    1.25
                }
                PhysicalActivityLevel.high -> {
                    rangeByMetricMax = 5.0
                    1.35
                }
                PhysicalActivityLevel.extreme -> {
                    rangeByMetricMax = 5.5
                    1.58
                }
                else -> {
                    rangeByMetricMax = 4.0
                    1.00
                }
            }
            val calculation =
                weightForCaloriesCalculation * factorActivity * 0.0350

            // get the correct value
            val water = when {
                // The minimum is checked first; in every branch the minimum (at most 2.5) is below
                // the maximum (at least 4.0), so the two bounds never conflict.
                calculation < rangeByGenderMin -> rangeByGenderMin
                calculation > rangeByMetricMax -> rangeByMetricMax
                else -> calculation
            }

            val newRecomendedWater = water*1000.0
            // For imperial, the target is rounded to whole 8 fl oz glasses and converted back to
            // ml, so fetchNumberOfContainers divides into a near-whole count. For example, 100 fl
            // oz gives 100 / 8 = 12.5, which rounds up to 13 glasses, or 104 fl oz.
            return if(volumnemetric.equals("imperial")){
                val recomendedFL = UnitConverter.mlToFlOz(newRecomendedWater) //convert in ml to fl oz
                Log.d("floz recomended", recomendedFL.toString())

                // round to whole glasses, then back to ml
                val recomendedWaterData = UnitConverter.flOzToMl((recomendedFL / DEFAULT_FL_OZ_GLASS).roundToInt() * DEFAULT_FL_OZ_GLASS)
                recomendedWaterData
            }else newRecomendedWater
        }
    }
}
