/*
 * Holds one day's water-intake progress as container counts plus optional imported and offset
 * millilitre amounts, and turns them into volumes and display text.
 * fetchSelectedContainerVolumeWithSelectedMetric resolves the size of one container, in litres for
 * metric or fluid ounces for imperial. The volume methods multiply that size, read from a passed
 * WaterProgressImmutable, by a container count read from this instance. Imported millilitres
 * become containers by adding only a non-positive offset, dividing by containerVolumeInMl and
 * rounding, and the results are capped at totalNumberOfContainers. Nothing is mutated; the only
 * outside state read is UserSession.user, for the fallback container type.
 */
package com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass

import android.content.Context
import android.util.Log
import androidx.annotation.Keep
import app.util.UnitConverter
import com.dalrivo.technologies.Draleto.refactor.core.bases.Failure
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.WaterPreferences
import kotlin.math.roundToInt
import app.permission.UserSession

@Keep
data class WaterProgressImmutable(
    val containerType: Int = 0,
    val containerVolumeInMl: Double = 250.0,
    val totalNumberOfContainers: Int = 0,
    val consumedNumberOfContainers: Int = 0,
    val importedMl: Double? = null,
    val offsetMl: Double? =  null
) {

    // Container types 0 and 1 report their standard sizes (250 ml and 500 ml) as exactly 8 and 16 oz.
    fun fetchSelectedContainerVolumeWithSelectedMetric(isImperial: Boolean): Double {
        // Metric sizes come back in litres, so 250.0 ml gives 0.25.
        return if (!isImperial)
            this.containerVolumeInMl / 1000
        else {
            when (this.containerType) {
                0 -> if (this.containerVolumeInMl != 250.0)
                    UnitConverter.mlToFlOz(containerVolumeInMl)
                else 8.0
                1 -> if (this.containerVolumeInMl != 500.0)
                    UnitConverter.mlToFlOz(containerVolumeInMl)
                else 16.0
                2 -> UnitConverter.mlToFlOz(this.containerVolumeInMl)
                else -> {

                    // Any type other than 0, 1 or 2 falls back to the session user's selected
                    // container type. Type 5 with a user type of 1 and 500.0 ml gives 16.0, while
                    // a missing user or an unknown type throws Failure.InconsistentData.
                    when (UserSession.user?.preferences?.waterPreferences?.selectedContainerType) {
                        0 -> if (this.containerVolumeInMl != 250.0)
                            UnitConverter.mlToFlOz(containerVolumeInMl)
                        else 8.0
                        1 -> if (this.containerVolumeInMl != 500.0)
                            UnitConverter.mlToFlOz(containerVolumeInMl)
                        else 16.0
                        2 -> UnitConverter.mlToFlOz(this.containerVolumeInMl)
                        else -> throw Failure.InconsistentData()
                    }
                }
            }
        }
    }

    /**
     * Multiplies the container size of waterPreferences by this instance's consumed count, so 6
     * containers of 250.0 ml give 1.5 in metric. With withImportedData the count also includes
     * imported water, capped at the total.
     */
    fun fetchConsumedVolumneInML(
        waterPreferences: WaterProgressImmutable,
        isImperial: Boolean,
        withImportedData: Boolean = false
    ): Double {
        val numberOfContainers = fetchRealConsumedNumberOfContainers(withImportedData).toDouble()
        return waterPreferences.fetchSelectedContainerVolumeWithSelectedMetric(isImperial).times(numberOfContainers)
    }

    fun fetchTotalVolumeInML(
        waterPreferences: WaterProgressImmutable,
        isImperial: Boolean,
    ): Double {
        // Uses totalNumberOfContainers instead of the consumed count, so 8 containers of 8.0 oz
        // give 64.0.
        val numberOfContainers = totalNumberOfContainers.toDouble()
        return waterPreferences.fetchSelectedContainerVolumeWithSelectedMetric(isImperial).times(numberOfContainers)
    }

    fun fetchTotalVolumeWithSelectedMetric(
                                           isImperial: Boolean,
                                           waterProgress: WaterProgressImmutable,
    ): Number {
        // Imperial totals are rounded to a whole number and metric totals to two decimals, so the
        // returned Number is an Int or a Double depending on isImperial.
        return if(isImperial){
            fetchTotalVolumeInML(waterProgress, isImperial).roundToInt()
        } else {
            UnitConverter.roundTo(fetchTotalVolumeInML(waterProgress, isImperial), 2)
        }
    }

    fun fetchConsumedVolumeWithSelectedMetric(
                                              isImperial: Boolean,
                                              waterPreferences: WaterProgressImmutable,
                                              withImportedData: Boolean = false
    ): Number {
        // Returns the consumed volume without rounding, unlike the total counterpart.
        return this.fetchConsumedVolumneInML(waterPreferences, isImperial, withImportedData)
    }

    fun fetchConsumedMlInStringWithMetric(isImperial: Boolean,
                             context: Context,
                             waaterProgress: WaterProgressImmutable,
    ):String{

        // Imported water is always counted here. Both values are rounded to two decimals, then
        // formatted to one decimal in a "consumed / total unit" string whose unit label comes from
        // WaterPreferences.fetchWaterMetric.
        val consumedVolume = UnitConverter.roundTo(fetchConsumedVolumneInML(waaterProgress, isImperial, true), 2)
        val totalVolumne  = UnitConverter.roundTo(fetchTotalVolumeInML(waaterProgress, isImperial), 2)

        return "${
            if(isImperial)
                UnitConverter.formatNumber(consumedVolume, 1)
            else
                UnitConverter.formatNumber(consumedVolume.div(1_000), 1)
        } / ${
            if(isImperial)
                UnitConverter.formatNumber(totalVolumne, 1)
            else
                UnitConverter.formatNumber(totalVolumne.div(1_000), 1)
        } ${WaterPreferences.fetchWaterMetric(context, isImperial)}"

    }

    fun fetchImportedConsumedNumberOfContainers(
        canUseOffset: Boolean = true,
    ): Int {
        // A null or zero importedMl yields 0 containers. Otherwise 1100.0 ml with an offset of
        // -100.0 and 250.0 ml containers gives 4, while a positive offset of 200.0 is dropped and
        // 1100.0 / 250.0 = 4.4 rounds to 4.
        return if (importedMl != null && importedMl != 0.0) {
            // Only a non-positive offset is applied
            val offset = if (canUseOffset) {
                offsetMl?.let { if (it > 0.0) 0.0 else it } ?: 0.0
            } else 0.0
            val totalImported = importedMl
                .plus(offset)
                .div(this.containerVolumeInMl)
                .roundToInt()

            Log.d(
                "WaterRecordInPlan",
                "numberOfContainersToAdd -> $totalImported, total = ${this.consumedNumberOfContainers + totalImported}"
            )

            // Caps only the imported count at the daily total and ignores containers already
            // consumed.
            if(totalImported > totalNumberOfContainers) totalNumberOfContainers
            else totalImported
        } else 0
    }

    /**
     * Keeps the offset's sign and returns null when there is no offset, so -300.0 ml with 250.0 ml
     * containers gives -1.
     */
    fun fetchOffsetNumberOfContainers(): Int? {
        return offsetMl
            ?.div(this.containerVolumeInMl)
            ?.roundToInt()
    }

    fun fetchRealConsumedNumberOfContainers(
        withImportedData: Boolean = false,
    ): Int {
        // Without withImportedData, or with no imported water, the manual consumed count is
        // returned as it is.
        return if (importedMl != null && importedMl != 0.0 && withImportedData) {
            // Only a non-positive offset is applied
            val offset = offsetMl?.let { if (it > 0.0) 0.0 else it } ?: 0.0
            val totalImported = importedMl
                .plus(offset)
                .div(this.containerVolumeInMl)
                .roundToInt()

            Log.d(
                "WaterRecordInPlan",
                "numberOfContainersToAdd -> $totalImported, " +
                        "total = ${this.consumedNumberOfContainers + totalImported}, " +
                        "consumedNumberOfContainers = ${this.consumedNumberOfContainers}," +
                        " offset = $offset"
            )

            // The sum of manual and imported containers is capped at the total, so 3 + 4 returns 6
            // with a total of 6 and 7 with a total of 8.
            if(this.consumedNumberOfContainers + totalImported > totalNumberOfContainers)
                totalNumberOfContainers
            else
                this.consumedNumberOfContainers + totalImported
        } else {
            this.consumedNumberOfContainers
        }
    }


}
