package com.dalrivo.technologies.Draleto.refactor.data.local.models.obvaBex

import android.util.Log
import androidx.room.Embedded
import androidx.room.Relation
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.obvaBex.ObvaBex

/**
 * Room fills obvaBexMembersModel with every member row whose obvaBexID equals this plan sync's
 * obvaBexID; it is empty when none match.
 */
data class ObvaBexRelations(
    @Embedded val obvaBexModel: ObvaBexModel,
    @Relation(
        parentColumn = "obvaBexID",
        entityColumn = "obvaBexID"
    )
    val obvaBexMembersModel:List<ObvaBexMemberModel>
) {
/**
 * Same mapping as ObvaBexModel.toObvaBex, but with members converted one by one in the order
 * Room returns them.
 */
fun toObvaBex():ObvaBex{
    Log.d("MEMBERS","${obvaBexMembersModel}")
    return ObvaBex(
        id = obvaBexModel.obvaBexID,
        creationDate = obvaBexModel.creationDate,
        status = obvaBexModel.status,
        availablePlannerFoodIds = obvaBexModel.availablePlannerFoodIds,
        selectedMeals = obvaBexModel.selectedMeals,
        suggestionType = obvaBexModel.suggestionType,
        accessDeepLink = obvaBexModel.accessDeepLink,
        members = obvaBexMembersModel.map { it.toObvaBexMember() }
    )
}
}
