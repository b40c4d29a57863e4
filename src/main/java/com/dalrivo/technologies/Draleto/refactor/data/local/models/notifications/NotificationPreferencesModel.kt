/*
 * Mirrors NotificationPreferences with each category held in its model type, does not implement
 * Serializable, and converts back through toNotificationPreferences. equals and hashCode cover the
 * same eight properties in the same order as the other class.
 */
package com.dalrivo.technologies.Draleto.refactor.data.local.models.notifications

/**
 * Only fastNotificationPreferences is var here, whereas the other class makes
 * waterNotificationPreferences var. Reassigning it changes this instance's equals and hashCode
 * results.
 */
data class NotificationPreferencesModel(
    val userID: String,
    val isEnabled: Boolean,
    val mealsNotificationPreferences: MealsNotificationPreferencesModel,
    val waterNotificationPreferences: WaterNotificationPreferencesModel,
    val bodyMeasuresNotificationPreferences: BodyMeasuresNotificationPreferencesModel,
    val weightNotificationPreferences: WeightNotificationPreferencesModel,
    val oneTimeNotificationAlreadySet: MutableList<Int> = mutableListOf(),
    var fastNotificationPreferences: FastNotificationPreferencesModel,
){
    /**
     * Two models are equal only when all eight properties match. A NotificationPreferences with
     * identical values never counts as equal, because the type check fails.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NotificationPreferencesModel) return false

        if (userID != other.userID) return false
        if (isEnabled != other.isEnabled) return false
        if (mealsNotificationPreferences != other.mealsNotificationPreferences) return false
        if (waterNotificationPreferences != other.waterNotificationPreferences) return false
        if (bodyMeasuresNotificationPreferences != other.bodyMeasuresNotificationPreferences) return false
        if (weightNotificationPreferences != other.weightNotificationPreferences) return false
        if (oneTimeNotificationAlreadySet != other.oneTimeNotificationAlreadySet) return false
        if (fastNotificationPreferences != other.fastNotificationPreferences) return false

        return true
    }

    /**
     * Must stay in step with equals: a property added to one must be added to the other, or equal
     * models could hash differently.
     */
    override fun hashCode(): Int {
        var result = userID.hashCode()
        result = 31 * result + isEnabled.hashCode()
        result = 31 * result + mealsNotificationPreferences.hashCode()
        result = 31 * result + waterNotificationPreferences.hashCode()
        result = 31 * result + bodyMeasuresNotificationPreferences.hashCode()
        result = 31 * result + weightNotificationPreferences.hashCode()
        result = 31 * result + oneTimeNotificationAlreadySet.hashCode()
        result = 31 * result + fastNotificationPreferences.hashCode()
        return result
    }

    /**
     * Rebuilds the serializable form by calling each category model's own conversion. The list
     * reference is handed over without copying.
     */
    fun toNotificationPreferences(): NotificationPreferences {
        return NotificationPreferences(
            userID = userID,
            isEnabled = isEnabled,
            mealsNotificationPreferences = mealsNotificationPreferences.toMealsNotificationPreferences(),
            waterNotificationPreferences = waterNotificationPreferences.toWaterNotificationPreferences(),
            bodyMeasuresNotificationPreferences = bodyMeasuresNotificationPreferences.toBodyMeasuresNotification(),
            weightNotificationPreferences = weightNotificationPreferences.toWeightNotificationPreferences(),
            oneTimeNotificationAlreadySet = oneTimeNotificationAlreadySet,
            fastNotificationPreferences = fastNotificationPreferences.toFastNotificationPreferences()
        )
    }

}
