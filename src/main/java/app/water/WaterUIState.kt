/*
 * Holds an immutable snapshot of what the user has entered in the water settings sheet, together
 * with two helpers that turn the chosen container into a volume.
 */
package app.water

import app.meal.ContainerType
import app.util.UnitConverter
import java.util.Date

data class WaterUIState(
    val isEditWaterVisible: Boolean,
    val isCustomSizeDialogVisible: Boolean,
    val containerType: ContainerType,
    val customServingSizeText: String,
    val numberOfServingsText: String,
    val notificationsEnabled: Boolean,
    val notificationIntervalText: String,
    val notificationStartTime: Date,
    val notificationEndTime: Date?
) {
    /** The settings sheet's and saver's name for containerType. */
    val selectedContainerType: ContainerType get() = containerType

    /**
     * The containerType parameter shadows the property. Glass and bottle return fixed values: 8 or
     * 16 when customVisible, otherwise 250 or 500. CUSTOM parses the text and raises it to at
     * least 1, so "0.5" or "abc" gives 1.0.
     */
    fun defaultVolume(containerType: ContainerType, customVisible: Boolean): Double {
        return when (containerType) {
            ContainerType.GLASS -> if (customVisible) 8.0 else 250.0
            ContainerType.BOTTLE -> if (customVisible) 16.0 else 500.0
            ContainerType.CUSTOM -> (customServingSizeText.toDoubleOrNull() ?: 1.0).coerceAtLeast(1.0)
        }
    }

    /**
     * The result is always in ml. Custom text is converted from fl oz only when customVisible, and
     * GLASS and BOTTLE ignore the text entirely.
     */
    fun computeVolume(containerType: ContainerType, customVisible: Boolean): Double {
        val rawCustom = (customServingSizeText.toDoubleOrNull() ?: 1.0).coerceAtLeast(1.0)
        val volumeMl = if (customVisible) UnitConverter.flOzToMl(rawCustom) else rawCustom
        return when (containerType) {
            ContainerType.GLASS -> 250.0
            ContainerType.BOTTLE -> 500.0
            ContainerType.CUSTOM -> volumeMl
        }
    }
}
