package com.dalrivo.technologies.Draleto.refactor.data.local.models

import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.WaterProgress
import java.io.Serializable

/**
 * The water columns of a daily record.
 */
data class WaterProgressModel(
    val containerType: Int,
    val containerVolumeInMl: Double,
    val totalNumberOfContainers: Int,
    val consumedNumberOfContainers: Int,
    val importedMl: Double?,
    val offsetMl: Double?
) : Serializable {

    fun toWaterProgress(): WaterProgress = WaterProgress(
        containerType = containerType,
        containerVolumeInMl = containerVolumeInMl,
        totalNumberOfContainers = totalNumberOfContainers,
        consumedNumberOfContainers = consumedNumberOfContainers,
        importedMl = importedMl,
        offsetMl = offsetMl
    )
}
