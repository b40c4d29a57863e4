/*
 * Holds a day's water-tracking progress as a count of containers of one volume, plus an optionally
 * imported volume and an offset, both in ml. Methods convert that state into volumes in ounces or
 * millilitres/litres, formatted strings, a checklist for the UI, a plan item and a storage model.
 * Many methods take a WaterProgress argument but also read the receiver's own counts: the
 * container volume comes from the argument, while the container count comes from `this`. Callers
 * usually pass the same object for both. The imported volume and offset only change the consumed
 * count when a method is asked to include them.
 */
package com.dalrivo.technologies.Draleto.refactor.data.modelsViews

import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.meal.ContainerType
import app.permission.UserSession
import state.AxisLabelFunction
import android.content.Context
import android.util.Log
import app.util.UnitConverter
import com.dalrivo.technologies.Draleto.refactor.core.bases.Failure
import com.dalrivo.technologies.Draleto.refactor.data.local.models.WaterProgressModel
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.dataclass.WaterProgressPlanItem
import java.io.Serializable
import java.util.ArrayList
import kotlin.math.roundToInt

/**
 * Mutable fields with defaults of a 250 ml glass and zero containers; importedMl and offsetMl stay
 * null until a volume is imported or offset. Serializable so the object can be passed as a whole,
 * and equals/hashCode below are overridden together.
 */
data class WaterProgress(
    var containerType: Int = ContainerType.GLASS.id,
    var containerVolumeInMl: Double = 250.0,
    var totalNumberOfContainers: Int = 0,
    var consumedNumberOfContainers: Int = 0,
    var importedMl: Double? = null,
    var offsetMl: Double? = null
) : Serializable {

    companion object {
        // Creates a new WaterProgress object
        fun create(
            containerType: Int = ContainerType.GLASS.id,
            containerVolumeInMl: Double = 250.0,
            totalNumberOfContainers: Int = 0,
            consumedNumberOfContainers: Int = 0,
            importedMl: Double? = null,
            offsetMl: Double? = null
        ) =
            WaterProgress(
                containerType = containerType,
                containerVolumeInMl = containerVolumeInMl,
                totalNumberOfContainers = totalNumberOfContainers,
                consumedNumberOfContainers = consumedNumberOfContainers,
                importedMl = importedMl,
                offsetMl = offsetMl
            )

        // Builds a progress whose total number of containers covers the recommended water volume
        fun createWaterPreferences(
            containerType: Int,
            volumeMetric: String,
            gender: String,
            phisicalActivity: Int,
            weightForCaloriesCalculation: Double,
            context: Context
        ): WaterProgress {
            // The recommended volume and the container volume both come from the same
            // volumeMetric, so the division below works in a single unit.
            val totalVolume = WaterPreferences.waterRecommendedDraleto(
                volumeMetric,
                gender,
                phisicalActivity,
                weightForCaloriesCalculation,
                context
            )
            val containerVolume = WaterPreferences.fetchGlassBySelectedMetric(volumeMetric)
            // Rounds to the nearest whole container. For example, 2000 / 250 = 8 containers, and
            // 2100 / 250 = 8.4, which rounds to 8. The consumed count starts at zero.
            val totalContainersValue =
                (totalVolume / containerVolume).roundToInt()
            return WaterProgress(containerType, containerVolume, totalContainersValue, 0)
        }

        fun fetchMutableStateWaterList(waterProgress: WaterProgress): ArrayList<AxisLabelFunction> {
            // The list has one entry per container, so its size equals totalNumberOfContainers,
            // and an empty list comes back when the total is zero.
            val waterList = ArrayList<AxisLabelFunction>()

            // Add water containers as unchecked (not filled)
            repeat(waterProgress.totalNumberOfContainers) { _ ->
                val container = AxisLabelFunction()
                container.checked = false
                waterList.add(container)
            }
            val index = waterProgress.consumedNumberOfContainers
            // Mark the first `consumedNumberOfContainers` as checked (filled), never past the second-to-last container
            repeat(index) { i ->
                if (i + 1 < waterList.size) waterList[i].checked = true
            }
            return waterList
        }
    }

    /**
     * Only reorders the arguments for fetchConsumedVolume. Imported data is left out unless
     * requested, and the Double result is returned as a Number.
     */
    fun fetchConsumedVolumeWithSelectedMetric(isImperial: Boolean, waterPreferences: WaterProgress, withImportedData: Boolean = false): Number {
        return fetchConsumedVolume(waterPreferences, isImperial, withImportedData)
    }

    /**
     * Imperial values stay in ounces. Metric values are rounded in ml and then divided by 1000 to
     * show litres. For example, 8 glasses of 250 ml give 2000 ml, shown as 2.0 litres with two
     * decimals, while the imperial result is 8 × 8 oz = 64 oz.
     */
    fun fetchFormattedTotalVolume(waterProgress: WaterProgress, isImperial: Boolean): String {
        return if (isImperial) {
            UnitConverter.format(
                UnitConverter.roundTo(
                    fetchTotalVolume(
                        waterProgress,
                        isImperial
                    ), 2
                ),
                2
            )
        } else {
            UnitConverter.format(
                (UnitConverter.roundTo(
                    fetchTotalVolume(
                        waterProgress,
                        isImperial
                    ), 2
                )
                        / 1000.0), 2
            )
        }
    }

    /**
     * Same formatting as the total, but the consumed count always includes imported containers, so
     * it can exceed the count of containers ticked by hand.
     */
    fun fetchFormattedConsumedVolume(waterProgress: WaterProgress, isImperial: Boolean): String {
        return if (isImperial) {
            UnitConverter.format(
                UnitConverter.roundTo(
                    fetchConsumedVolume(
                        waterProgress,
                        isImperial,
                        true
                    ), 2
                ),
                2
            )
        }
        else {
            UnitConverter.format(
                (UnitConverter.roundTo(
                    fetchConsumedVolume(
                        waterProgress,
                        isImperial,
                        true
                    ), 2
                )
                        / 1000.0), 2
            )
        }
    }

    /**
     * Imperial totals are rounded to whole ounces, while metric totals stay in ml (not litres)
     * with two decimals.
     */
    fun fetchTotalVolumeWithSelectedMetric(isImperial: Boolean, waterProgress: WaterProgress): Number {
        if (isImperial) {
            return fetchTotalVolume(waterProgress, isImperial).roundToInt()
        }
        return UnitConverter.roundTo(
            fetchTotalVolume(
                waterProgress,
                isImperial
            ), 2
        )
    }

    /**
     * The container volume comes from the waterProgress argument, but the container count is the
     * receiver's own totalNumberOfContainers.
     */
    fun fetchTotalVolume(waterProgress: WaterProgress, isImperial: Boolean): Double {
        return waterProgress.fetchSelectedContainerVolumeWithSelectedMetric(isImperial) * totalNumberOfContainers.toDouble()
    }

    // Container volume in oz when imperial is preferred, otherwise in ml
    fun fetchSelectedContainerVolumeWithSelectedMetric(isImperial: Boolean): Double {
        // The exact default volumes map to round ounce values instead of the converted figure, so
        // a standard glass or bottle shows as a whole number.
        if (isImperial) {
            when (containerType) {
                ContainerType.GLASS.id -> {
                    if (containerVolumeInMl != 250.0) return UnitConverter.mlToFlOz(
                        containerVolumeInMl
                    )
                    else return 8.0 // Default 250 ml glass shown as 8 oz
                }

                ContainerType.BOTTLE.id -> {
                    if (containerVolumeInMl != 500.0) return UnitConverter.mlToFlOz(
                        containerVolumeInMl
                    )
                    else return 16.0 // Default 500 ml bottle shown as 16 oz
                }

                ContainerType.CUSTOM.id -> {
                    return UnitConverter.mlToFlOz(containerVolumeInMl)
                }

                else -> {
                    // For a type id outside the three known ones, the user's saved container
                    // preference is used instead: 0, 1 and 2 are handled like glass, bottle and
                    // custom.
                    val selectedContainerType =
                        UserSession.user?.preferences?.waterPreferences?.selectedContainerType
                    if (selectedContainerType != null) {
                        if (selectedContainerType == 0) {
                            if (containerVolumeInMl == 250.0) return 8.0
                            else return UnitConverter.mlToFlOz(containerVolumeInMl)
                        } else if (selectedContainerType == 1) {
                            if (containerVolumeInMl == 500.0) return 16.0
                            else return UnitConverter.mlToFlOz(containerVolumeInMl)
                        } else if (selectedContainerType == 2) {
                            return UnitConverter.mlToFlOz(containerVolumeInMl)
                        }
                    }
                    // When no preference matches, a custom key holding the volume and a recorded
                    // exception are sent to Crashlytics, and the millilitre value is returned
                    // without conversion even though imperial units were requested.
                    val err = Failure.FirebaseError()
                    FirebaseCrashlytics.getInstance().setCustomKey("data", containerVolumeInMl.toString())
                    FirebaseCrashlytics.getInstance().recordException(
                        err
                    )
                    return this.containerVolumeInMl
                }
            }
        } else {
            return this.containerVolumeInMl
        }
    }

    /**
     * Writes the same field list the data class would print, covering all six constructor
     * properties.
     */
    override fun toString(): String {
        return "WaterProgress(containerType=$containerType, containerVolumeInMl=$containerVolumeInMl, " +
                "totalNumberOfContainers=$totalNumberOfContainers, consumedNumberOfContainers=$consumedNumberOfContainers, " +
                "importedMl=$importedMl, offsetMl=$offsetMl)"
    }

    /**
     * Both volumes are rounded to two decimals first and then shown with one decimal. Metric
     * values are shown in litres. For example, 3 of 8 glasses of 250 ml give 750 and 2000 ml,
     * shown as 0.75 and 2.0 litres formatted to one decimal, followed by the unit label.
     */
    fun fetchFormattedFractionVolumeStringWithMetric(isImperial: Boolean, context: Context, waterProgress: WaterProgress): String {
        val consumedVolume = UnitConverter.roundTo(fetchConsumedVolume(waterProgress, isImperial, true), 2)
        val totalVolume = UnitConverter.roundTo(fetchTotalVolume(waterProgress, isImperial), 2)

        // Convert to appropriate units
        val consumedFormatted = if (isImperial) {
            UnitConverter.formatNumber(consumedVolume, 1)
        } else {
            UnitConverter.formatNumber(consumedVolume / 1000.0, 1)
        }

        val totalFormatted = if (isImperial) {
            UnitConverter.formatNumber(totalVolume, 1)
        } else {
            UnitConverter.formatNumber(totalVolume / 1000.0, 1)
        }

        val waterMetric = WaterPreferences.fetchWaterMetric(context, isImperial)
        return "$consumedFormatted / $totalFormatted $waterMetric"
    }

    /**
     * The container volume comes from the argument, times the receiver's consumed count. With
     * withImportedData false, the count is just consumedNumberOfContainers.
     */
    fun fetchConsumedVolume(waterProgress: WaterProgress, isImperial: Boolean, withImportedData: Boolean = false): Double {
        return waterProgress.fetchSelectedContainerVolumeWithSelectedMetric(isImperial) * fetchRealConsumedNumberOfContainers(withImportedData).toDouble()
    }

    // Adds the containers covered by the imported volume (plus a non-positive offset) to the consumed ones, capped at the total
    fun fetchRealConsumedNumberOfContainers(withImportedData: Boolean = false): Int {
        // A null import, a zero import, or withImportedData false all return the manual count
        // unchanged. A positive offset is ignored, and only zero or negative offsets are added to
        // the import.
        return if (importedMl == null) {
            consumedNumberOfContainers
        } else {
            if (importedMl != 0.0 && withImportedData == true) {
                var numberOfContainersToAdd: Int
                if (offsetMl != null) {
                    if (!(offsetMl!! > 0)) {
                        // Example with 250 ml containers: import 600 and offset -100 give 500 /
                        // 250 = 2 added containers. With 2 already consumed and a total of 8 the
                        // result is 4, and with 7 consumed it is capped at 8. roundToInt rounds
                        // halves up, so 625 / 250 = 2.5 adds 3.
                        numberOfContainersToAdd = ((importedMl!! + offsetMl!!) / containerVolumeInMl).roundToInt()
                        Log.d(
                            "WaterRecordInPlan",
                            "numberOfContainersToAdd -> $numberOfContainersToAdd, total = ${(numberOfContainersToAdd + consumedNumberOfContainers)}, consumedNumberOfContainers = $consumedNumberOfContainers, offset = $offsetMl"
                        )
                        val total = consumedNumberOfContainers + numberOfContainersToAdd
                        if (total > totalNumberOfContainers) {
                            totalNumberOfContainers
                        } else {
                            total
                        }
                    } else {
                        numberOfContainersToAdd = ((importedMl!!) / containerVolumeInMl).roundToInt()
                        Log.d(
                            "WaterRecordInPlan",
                            "numberOfContainersToAdd -> $numberOfContainersToAdd, total = ${(numberOfContainersToAdd + consumedNumberOfContainers)}, consumedNumberOfContainers = $consumedNumberOfContainers, offset = 0.0"
                        )
                        val total = consumedNumberOfContainers + numberOfContainersToAdd
                        if (total > totalNumberOfContainers) {
                            totalNumberOfContainers
                        } else {
                            total
                        }
                    }
                } else {
                    numberOfContainersToAdd = ((importedMl!!) / containerVolumeInMl).roundToInt()
                    Log.d(
                        "WaterRecordInPlan",
                        "numberOfContainersToAdd -> $numberOfContainersToAdd, total = ${(numberOfContainersToAdd + consumedNumberOfContainers)}, consumedNumberOfContainers = $consumedNumberOfContainers, offset = 0.0"
                    )
                    val total = consumedNumberOfContainers + numberOfContainersToAdd
                    if (total > totalNumberOfContainers) {
                        totalNumberOfContainers
                    } else {
                        total
                    }
                }
            } else {
                consumedNumberOfContainers
            }
        }
    }

    // Containers covered by the imported volume (plus a non-positive offset when allowed), never negative
    fun fetchImportedConsumedNumberOfContainers(canUseOffset: Boolean = true): Int {
        // Unlike fetchRealConsumedNumberOfContainers, this returns only the imported containers,
        // without the manual count, and does not cap them at the total. The caller can disable the
        // offset through canUseOffset.
        return if (importedMl == null || importedMl == 0.0) {
            0
        } else {
            var numberOfContainersToAdd: Int
            if (offsetMl != null) {
                if (!(offsetMl!! > 0) && canUseOffset == true) {
                    // With import 300, offset -400 and 250 ml containers, the sum is -100, and
                    // -100 / 250 = -0.4 rounds to 0. Any negative result is raised to 0 below.
                    numberOfContainersToAdd = ((importedMl!! + offsetMl!!) / containerVolumeInMl).roundToInt()
                } else {
                    numberOfContainersToAdd = ((importedMl!!) / containerVolumeInMl).roundToInt()
                }
            } else {
                numberOfContainersToAdd = ((importedMl!!) / containerVolumeInMl).roundToInt()
            }
            Log.d(
                "WaterRecordInPlan",
                "numberOfContainersToAdd -> $numberOfContainersToAdd, total = ${(numberOfContainersToAdd + consumedNumberOfContainers)}"
            )
            val total = numberOfContainersToAdd
            if (total < 0) 0
            else total
        }
    }

    /**
     * Keeps the offset's sign and rounds to the nearest container. For example, -300 / 250 = -1.2
     * gives -1, and 125 / 250 = 0.5 gives 1. Returns null only when there is no offset.
     */
    fun fetchOffsetNumberOfContainers(): Int? {
        return if (offsetMl != null) {
            (offsetMl!! / containerVolumeInMl).roundToInt()
        } else {
            null
        }
    }

    /**
     * Converts the type id to a lowercase name, using an empty string for unknown ids, and the
     * volume to litres rounded to two decimals (330 ml becomes 0.33). The counts and the raw
     * imported and offset values are copied as they are.
     */
    fun toWaterProgressPlanItem(): WaterProgressPlanItem {
        return WaterProgressPlanItem(
            consumedNumberOfContainers = consumedNumberOfContainers,
            containerType = when (containerType) {
                ContainerType.GLASS.id -> "glass"
                ContainerType.BOTTLE.id -> "bottle"
                ContainerType.CUSTOM.id -> "custom"
                else -> ""
            },
            containerVolumeInlt = UnitConverter.roundTo(containerVolumeInMl / 1000.0, 2),
            totalNumberOfContainers = totalNumberOfContainers,
            importedMl = importedMl,
            offsetMl = offsetMl
        )
    }

    /**
     * Copies every field unchanged, so the model keeps the volumes in ml and the type as an id.
     */
    fun toModel(): WaterProgressModel {
        return WaterProgressModel(
            containerType = containerType,
            containerVolumeInMl = containerVolumeInMl,
            totalNumberOfContainers = totalNumberOfContainers,
            consumedNumberOfContainers = consumedNumberOfContainers,
            importedMl = importedMl,
            offsetMl = offsetMl
        )
    }

    /**
     * Folds all six fields with the usual multiplier of 31, and null volumes contribute 0. The
     * fields are the same ones equals compares, so equal objects hash alike.
     */
    override fun hashCode(): Int {
        var result = containerType.hashCode()
        result = 31 * result + containerVolumeInMl.hashCode()
        result = 31 * result + totalNumberOfContainers
        result = 31 * result + consumedNumberOfContainers
        result = 31 * result + (importedMl?.hashCode() ?: 0)
        result = 31 * result + (offsetMl?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WaterProgress) return false
        if (containerType != other.containerType) return false
        // compareTo and the casts to Any? below compare doubles by their boxed equality instead of
        // IEEE ==. That matches Double.hashCode: NaN equals itself, and 0.0 differs from -0.0.
        if (containerVolumeInMl.compareTo(other.containerVolumeInMl) != 0) return false
        if (totalNumberOfContainers != other.totalNumberOfContainers) return false
        if (consumedNumberOfContainers != other.consumedNumberOfContainers) return false
        if ((importedMl as Any?) != other.importedMl) return false
        return (offsetMl as Any?) == other.offsetMl
    }
}
