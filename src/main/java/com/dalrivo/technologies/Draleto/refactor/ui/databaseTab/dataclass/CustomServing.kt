package com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.dataclass

import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems.Serving
import com.google.firebase.firestore.DocumentSnapshot

/**
 * A serving that the user created for a food or recipe ([referenceID] is the item's object id),
 * stored as a document of the user's `createdServings` collection ([documentID]).
 */
data class CustomServing(
    val documentID: String = "",
    val name: String = "",
    val size: Double = 0.0,
    val unit: String = "",
    val referenceID: String = "",
) {
    /** The serving as the items' serving lists hold it. */
    fun toServing(): Serving = Serving(name = name, size = size, unit = unit, isCustomServing = true)

    /** The fields of the stored document. */
    fun toHashMap(): HashMap<String, Any> = hashMapOf(
        "documentID" to documentID,
        "name" to name,
        "size" to size,
        "unit" to unit,
        "referenceID" to referenceID,
    )

    companion object {
        /** The serving stored in [document], or null when it lacks a name or a size. */
        fun fetchServingCustomsFromHashMap(document: DocumentSnapshot): CustomServing? {
            val name = document.getString("name") ?: return null
            val size = (document.get("size") as? Number)?.toDouble() ?: return null
            return CustomServing(
                documentID = document.id,
                name = name,
                size = size,
                unit = document.getString("unit").orEmpty(),
                referenceID = document.getString("referenceID").orEmpty(),
            )
        }
    }
}
