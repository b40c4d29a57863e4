package com.dalrivo.technologies.Draleto.refactor.data.local.models

import app.meal.ContainerType
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.WaterPreferences
import java.io.Serializable

/**
 * The water columns of the user's preferences.
 */
data class WaterPreferencesModel(
    val defaultContainerType: Int = ContainerType.NO_CONTAINER,
    val defaultContainerVolumeInMl: Double = 250.0,
    val defaultNumberOfContainers: Int = 0,
    val selectedContainerType: Int = ContainerType.NO_CONTAINER,
    val selectedContainerVolumeMl: Double = 250.0,
    val selectedNumberOfContainers: Int = 0
) : Serializable {

    fun toWaterPreferences(): WaterPreferences = WaterPreferences(
        defaultContainerType = defaultContainerType,
        defaultContainerVolumeInMl = defaultContainerVolumeInMl,
        defaultNumberOfContainers = defaultNumberOfContainers,
        selectedContainerType = selectedContainerType,
        selectedContainerVolumeMl = selectedContainerVolumeMl,
        selectedNumberOfContainers = selectedNumberOfContainers
    )
}
