package com.dalrivo.technologies.Draleto.refactor.data.local.models.relations

import com.dalrivo.technologies.Draleto.refactor.data.local.models.BodyMesureModel
import com.dalrivo.technologies.Draleto.refactor.data.local.models.MedalModel
import com.dalrivo.technologies.Draleto.refactor.data.local.models.UserModel
import com.dalrivo.technologies.Draleto.refactor.data.local.models.WeightModel
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User

/**
 * The stored user row with its preferences, weights, body measures and medals, as the user query
 * loads them.
 */
data class UserWithRelations(
    val userModel: UserModel,
    val preferences: PreferencesWithRelations?,
    val weights: List<WeightModel>?,
    val bodyMeasures: List<BodyMesureModel>?,
    val medals: List<MedalModel>?
) {

    fun toUser(): User = userModel.toUser(
        weights = weights.orEmpty(),
        preferences = preferences?.toPreferences(),
        bodyMeasures = bodyMeasures.orEmpty(),
        medals = medals.orEmpty()
    )
}
