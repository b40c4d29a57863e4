/*
 * Holds one user's notification settings as a serializable value: a master switch, one preference
 * object per category, and a list of Int values in oneTimeNotificationAlreadySet. The companion
 * builds a placeholder instance. equals and hashCode compare all eight properties. toModel maps
 * each nested category to its model form, giving a NotificationPreferencesModel that converts back
 * through toNotificationPreferences.
 */
package com.dalrivo.technologies.Draleto.refactor.data.local.models.notifications

import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.notifications.FastNotificationPreferences
import java.io.Serializable

/**
 * Two properties can change after construction: waterNotificationPreferences can be reassigned,
 * and oneTimeNotificationAlreadySet is a mutable list. Both feed equals and hashCode, so an
 * instance's hash changes when either changes, and it should not be altered while a hash-based
 * collection holds it.
 */
data class NotificationPreferences(
    val userID:String,
    val isEnabled:Boolean,
    val mealsNotificationPreferences: MealsNotificationPreferences,
    var waterNotificationPreferences:WaterNotificationPreferences,
    val bodyMeasuresNotificationPreferences: BodyMeasuresNotificationPreferences,
    val weightNotificationPreferences: WeightNotificationPreferences,
    var oneTimeNotificationAlreadySet: MutableList<Int> = mutableListOf(),
    val fastNotificationPreferences: FastNotificationPreferences
) : Serializable {

    companion object {
        /** A fresh placeholder on each read ([getDummyNotificationPreferences]). */
        val dummyNotificationPreferences: NotificationPreferences get() = getDummyNotificationPreferences()

        /**
         * Builds the placeholder with userID "dummy" and notifications enabled. Each category
         * comes from that category's own dummy, and a new empty list is created so two
         * placeholders never share it.
         */
        fun getDummyNotificationPreferences(): NotificationPreferences {
            return NotificationPreferences(
                userID = "dummy",
                isEnabled = true,
                mealsNotificationPreferences = MealsNotificationPreferences.dummyMealNotificationPreferences,
                waterNotificationPreferences = WaterNotificationPreferences.dummyWaterNotificationPreferences,
                bodyMeasuresNotificationPreferences = BodyMeasuresNotificationPreferences.dummyBodyMeasuresNotificationPreferences,
                weightNotificationPreferences = WeightNotificationPreferences.dummyWeightNotificationPreferences,
                oneTimeNotificationAlreadySet = mutableListOf(),
                fastNotificationPreferences = FastNotificationPreferences.getDummyFastNotificationPreferences()
            )
        }
    }

    /**
     * Compares the properties in declaration order and stops at the first mismatch. The list
     * comparison goes element by element and depends on order, so [1, 2] and [2, 1] are not equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Rejects null and every other type, including a NotificationPreferencesModel holding the
        // same values.
        if (other !is NotificationPreferences) return false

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
     * Combines the same eight properties that equals checks, so equal instances get equal hashes.
     * Each step multiplies the running result by 31 and adds the next hash, and Int overflow wraps
     * silently. For example, hashes 2 then 3 give 31*2+3=65 before the third property is added.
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
     * Each nested category converts through its own toModel. The list is passed as the same
     * reference, so an element added through either object shows up in both.
     */
    fun toModel(): NotificationPreferencesModel {
        return NotificationPreferencesModel(
            userID = userID,
            isEnabled = isEnabled,
            mealsNotificationPreferences = mealsNotificationPreferences.toModel(),
            waterNotificationPreferences = waterNotificationPreferences.toModel(),
            bodyMeasuresNotificationPreferences = bodyMeasuresNotificationPreferences.toModel(),
            weightNotificationPreferences = weightNotificationPreferences.toModel(),
            oneTimeNotificationAlreadySet = oneTimeNotificationAlreadySet,
            fastNotificationPreferences = fastNotificationPreferences.toModel()
        )
    }
}
