package com.dalrivo.technologies.Draleto.refactor.data.local.models.obvaBex

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.obvaBex.ObvaBex
import java.util.Date

/**
 * Keyed by obvaBexID; members live in plan_sync_member and are not loaded with this row.
 */
@Entity(tableName = "plan_sync")
class ObvaBexModel(
    @PrimaryKey
    val obvaBexID:String,
    val creationDate:Date,
    val status:String,
    var availablePlannerFoodIds:List<String>,
    var selectedMeals:List<@JvmSuppressWildcards Int>,
   var suggestionType: Int,
    val accessDeepLink:String,
) {
    /**
     * Members always come back empty here; use ObvaBexRelations.toObvaBex when members are
     * needed.
     */
    fun toObvaBex(): ObvaBex {
        return ObvaBex(
            id = obvaBexID,
            creationDate = creationDate,
            status = status,
            availablePlannerFoodIds = availablePlannerFoodIds,
            selectedMeals = selectedMeals,
            suggestionType = suggestionType,
            accessDeepLink = accessDeepLink,
            members = listOf()
        )
    }
}
