/*
 * Reads the user's water preferences and turns the container type code into a text label. It also
 * converts the volume from millilitres to litres and sends both, with the container count, to the
 * user repository. It does nothing when the user has no water preferences.
 */
package app.usecase

import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import app.meal.ContainerType

class SaveWaterPreferencesLambda(
    private val user: User,
    private val useCase: WaterPreferencesSyncUseCase
) {
    suspend operator fun invoke() {
        val preferences = user.preferences?.waterPreferences ?: return
        val containerType = preferences.selectedContainerType
        // Only codes 0 to 2 have labels; any other code is sent as an empty string.
        val selectedContainerType = when (containerType) {
            0 -> "glass"
            1 -> "bottle"
            2 -> "custom"
            else -> ""
        }
        val volumeUnit = ContainerType.Companion
        val volumeMl = preferences.selectedContainerVolumeMl
        // Dividing by 1000.0 keeps the fraction, so 250 ml becomes 0.25.
        val volumeLiters = volumeMl / 1000.0
        val containerCount = preferences.selectedNumberOfContainers
        // Crear el mapa con las preferencias
        val waterPreferencesMap = hashMapOf<String, Any>(
            "selectedContainerType" to selectedContainerType,
            "selectedContainerVolume" to volumeLiters,
            "selectedNumberOfContainers" to containerCount
        )

        // Guardar las preferencias usando UserRepository
        useCase.userRepository.updateWaterPreferences(waterPreferencesMap, false)
    }
}
