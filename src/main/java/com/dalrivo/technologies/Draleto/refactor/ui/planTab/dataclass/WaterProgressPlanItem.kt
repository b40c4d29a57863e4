package com.dalrivo.technologies.Draleto.refactor.ui.planTab.dataclass

import androidx.annotation.Keep
import app.meal.ContainerType
import com.dalrivo.technologies.Draleto.refactor.data.local.models.WaterProgressModel
import java.io.Serializable
import java.util.HashMap
import kotlin.math.roundToInt

/**
 * A day's water progress in the plan's stored form (WaterProgress.toWaterProgressPlanItem): the
 * container type by name ("glass", "bottle", "custom") and its volume in litres.
 */
@Keep
data class WaterProgressPlanItem(
    val consumedNumberOfContainers: Int,
    val containerType: String,
    val containerVolumeInlt: Double,
    val totalNumberOfContainers: Int,
    val importedMl: Double?,
    val offsetMl: Double?
) : Serializable {

    fun toWaterProgressModel(): WaterProgressModel = WaterProgressModel(
        containerType = when (containerType) {
            "bottle" -> ContainerType.BOTTLE.id
            "custom" -> ContainerType.CUSTOM.id
            else -> ContainerType.GLASS.id
        },
        containerVolumeInMl = (containerVolumeInlt * 1000).roundToInt().toDouble(),
        totalNumberOfContainers = totalNumberOfContainers,
        consumedNumberOfContainers = consumedNumberOfContainers,
        importedMl = importedMl,
        offsetMl = offsetMl
    )

    companion object {
        /** The stored day map's water progress; null when a required field is missing or unreadable. */
        fun fetchWaterProgressPlanItemHasMap(hashMap: HashMap<String, Any?>): WaterProgressPlanItem? {
            return WaterProgressPlanItem(
                consumedNumberOfContainers = "${hashMap["consumedNumberOfContainers"]}".toDoubleOrNull()?.toInt() ?: return null,
                containerType = hashMap["containerType"]?.toString() ?: return null,
                containerVolumeInlt = "${hashMap["containerVolumeInlt"]}".toDoubleOrNull() ?: return null,
                totalNumberOfContainers = "${hashMap["totalNumberOfContainers"]}".toDoubleOrNull()?.toInt() ?: return null,
                importedMl = "${hashMap["importedMl"]}".toDoubleOrNull(),
                offsetMl = "${hashMap["offsetMl"]}".toDoubleOrNull()
            )
        }
    }
}
