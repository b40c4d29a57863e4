package com.dalrivo.technologies.Draleto.refactor.data.remote.models

import com.dalrivo.technologies.Draleto.refactor.data.local.models.RepetitiveRegularItemModel
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.dataclass.FoodPlanItem
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.dataclass.FoodPlannerPlanItem
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.dataclass.RecipePlanItem
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.dataclass.RegularItemPlanItem
import com.google.firebase.Timestamp
import com.google.gson.GsonBuilder
import java.lang.reflect.Modifier
import java.util.Date

/**
 * A food or recipe ([regularItem]) that the user repeats on the dates [datesUTC] in the meals
 * [selectedMealTypes]. It is kept as a document of the user's repetitive items in Firestore and as
 * a row of RepetitiveRegularItemModel locally, where [regularItem] is its JSON and the row's type
 * its type code ("0" food, "1" recipe, "3" planner food, as meal plan items are coded).
 */
data class RepetitiveRegularItem(
    val uid: String,
    val regularItemObjectId: String,
    val firestoreRegularItemId: String?,
    var datesUTC: List<Date>,
    val selectedMealTypes: List<Int>,
    val regularItem: RegularItemPlanItem,
) : java.io.Serializable {

    /** The fields of the Firestore document; Firestore maps the item by its properties. */
    fun fetchHashMapForFirebase(): HashMap<String, Any> {
        val map = hashMapOf<String, Any>(
            "uid" to uid,
            "regularItemObjectId" to regularItemObjectId,
            "datesUTC" to datesUTC,
            "selectedMealTypes" to selectedMealTypes,
            "regularItem" to regularItem,
        )
        firestoreRegularItemId?.let { map["firestoreRegularItemId"] = it }
        return map
    }

    fun toRepetitiveRegularItemModel(): RepetitiveRegularItemModel = RepetitiveRegularItemModel(
        uid = uid,
        objectId = regularItemObjectId,
        firestoreId = firestoreRegularItemId,
        datesUTC = datesUTC,
        selectedMealTypes = selectedMealTypes,
        regularItem = gson.toJson(regularItem),
        type = regularItem.type.toIntOrNull() ?: -1,
    )

    /**
     * Whether this item repeats on any of [dates], compared as given with [datesUTC];
     * mealplan.builder.DeleteDaysMealPlanUseCase picks the items to strip deleted days from.
     */
    fun containsDate(dates: List<Date>): Boolean = dates.any { it in datesUTC }

    companion object {
        // Transient fields (the item's type and unique id) are kept in the local JSON too.
        private val gson = GsonBuilder().excludeFieldsWithModifiers(Modifier.STATIC).create()

        /** The plan item of the type code [type] read from its JSON [json]. */
        @JvmStatic
        fun regularItemFromJson(type: String, json: String): RegularItemPlanItem = when (type) {
            "0" -> gson.fromJson(json, FoodPlanItem::class.java)
            "1" -> gson.fromJson(json, RecipePlanItem::class.java)
            "3" -> gson.fromJson(json, FoodPlannerPlanItem::class.java)
            else -> throw IllegalArgumentException("Unknown regular item type $type")
        }

        /** The repetitive item of a Firestore document's fields; throws when a field is missing. */
        @JvmStatic
        fun convertFromHashMapToRepetitiveRegularItems(map: Map<String, Any?>): RepetitiveRegularItem {
            @Suppress("UNCHECKED_CAST")
            val itemMap = HashMap(map["regularItem"] as Map<String, Any?>)
            val regularItem: RegularItemPlanItem = when (itemMap["type"].toString()) {
                "0" -> FoodPlanItem.fetchFoodPlanItemHashMap(itemMap)
                "1" -> RecipePlanItem.fetchRecipePlanItemHashMap(itemMap)
                "3" -> FoodPlannerPlanItem.fetchFoodPlannerPlanItemHashMap(itemMap)
                else -> throw IllegalArgumentException("Unknown regular item type ${itemMap["type"]}")
            }
            return RepetitiveRegularItem(
                uid = map["uid"].toString(),
                regularItemObjectId = map["regularItemObjectId"]?.toString().orEmpty(),
                firestoreRegularItemId = map["firestoreRegularItemId"]?.toString(),
                datesUTC = (map["datesUTC"] as? List<*>).orEmpty().mapNotNull {
                    when (it) {
                        is Date -> it
                        is Timestamp -> it.toDate()
                        else -> null
                    }
                },
                selectedMealTypes = (map["selectedMealTypes"] as? List<*>).orEmpty().mapNotNull { (it as? Number)?.toInt() },
                regularItem = regularItem,
            )
        }
    }
}

/** The repetitive item of a local row; its item is read back by the row's type code. */
fun RepetitiveRegularItemModel.toRepetitiveRegularItem(): RepetitiveRegularItem = RepetitiveRegularItem(
    uid = uid,
    regularItemObjectId = objectId,
    firestoreRegularItemId = firestoreId,
    datesUTC = datesUTC,
    selectedMealTypes = selectedMealTypes,
    regularItem = RepetitiveRegularItem.regularItemFromJson(type.toString(), regularItem),
)

/** The repetition whose [RepetitiveRegularItem.uid] is [repetitiveRegularItemUID] (a selected item's), or null. */
@JvmName("fetchRepetitiveRegularItemSelectedIn")
fun List<RepetitiveRegularItem>?.fetchRepetitiveRegularItemSelected(repetitiveRegularItemUID: String?): RepetitiveRegularItem? =
    fetchRepetitiveRegularItemSelected(this, repetitiveRegularItemUID)

/** [fetchRepetitiveRegularItemSelected] as the screens call it, with the list first. */
fun fetchRepetitiveRegularItemSelected(items: List<RepetitiveRegularItem>?, repetitiveRegularItemUID: String?): RepetitiveRegularItem? =
    if (repetitiveRegularItemUID == null) null else items?.firstOrNull { it.uid == repetitiveRegularItemUID }
