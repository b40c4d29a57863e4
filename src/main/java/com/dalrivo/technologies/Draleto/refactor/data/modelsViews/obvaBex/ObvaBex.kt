/*
 * Holds one group record with its members and converts it to and from a string-keyed field map.
 * createObvaBexHashMap stores creationDate as a Date. fetchObvaBexDocument reads creationDate back
 * as a Firebase Timestamp and takes the id and members as arguments. toModel passes the group
 * fields to the local model, and fetchCurrentMember finds one member by user id.
 */
package com.dalrivo.technologies.Draleto.refactor.data.modelsViews.obvaBex

import com.google.firebase.Timestamp
import com.dalrivo.technologies.Draleto.refactor.data.local.models.obvaBex.ObvaBexModel
import java.io.Serializable
import java.util.Date

data class ObvaBex(
    val id: String,
    val creationDate: Date,
    val status: String,
    var availablePlannerFoodIds: List<String>,
    var selectedMeals: List<Int>,
    var suggestionType: Int,
    val accessDeepLink: String,
    var members: List<ObvaBexMember>
): Serializable {

    companion object {
        /**
         * The id and members are not written into the map, so both must be supplied again when the
         * document is read back through fetchObvaBexDocument.
         */
        fun createObvaBexHashMap(obvaBex: ObvaBex): HashMap<String,Any> {
            return hashMapOf(
                "creationDate" to obvaBex.creationDate,
                "status" to obvaBex.status,
                "availablePlannerFoodIds" to obvaBex.availablePlannerFoodIds,
                "selectedMeals" to obvaBex.selectedMeals,
                "suggestionType" to obvaBex.suggestionType,
                "accessDeepLink" to obvaBex.accessDeepLink
            )
        }

        /**
         * Status, creationDate and both lists are read with hard casts, so a missing or wrongly
         * typed one throws instead of taking a default; members defaults to an empty list.
         */
        fun fetchObvaBexDocument(obvaBexID: String, data: Map<String, Any>, members: List<ObvaBexMember> = emptyList()): ObvaBex {
            val creationDate = data["creationDate"] as Timestamp
            val status = data["status"] as String
            val availablePlannerFoodIds = (data["availablePlannerFoodIds"] as List<*>).map { it.toString() }
            // Each entry goes through toString and then toInt, so a stored 3 or "3" both give 3,
            // while "3.5" throws NumberFormatException.
            val selectedMeals = (data["selectedMeals"] as List<*>).map { it.toString().toInt() }
            // Falls back to the recipes suggestion type
            val suggestionType = data["suggestionType"] as? Int ?: 1
            // A missing or non-text value yields the text "null", since toString runs on the
            // nullable cast result.
            val accessDeepLink = (data["accessDeepLink"] as? String).toString()

            return ObvaBex(
                id = obvaBexID,
                creationDate = creationDate.toDate(),
                status = status,
                availablePlannerFoodIds = availablePlannerFoodIds,
                selectedMeals = selectedMeals,
                suggestionType = suggestionType,
                accessDeepLink = accessDeepLink,
                members = members
            )
        }

    }

    /**
     * Members are not passed on, so the model carries only the group's own fields.
     */
    fun toModel(): ObvaBexModel {
        return ObvaBexModel(
            obvaBexID = id,
            creationDate = creationDate,
            status = status,
            availablePlannerFoodIds = availablePlannerFoodIds,
            selectedMeals = selectedMeals,
            suggestionType = suggestionType,
            accessDeepLink = accessDeepLink
        )
    }

    /**
     * Returns the first member whose userID matches, or null when none does.
     */
    fun fetchCurrentMember(userID: String): ObvaBexMember? {
        return members.firstOrNull { it.userID == userID }
    }
}
