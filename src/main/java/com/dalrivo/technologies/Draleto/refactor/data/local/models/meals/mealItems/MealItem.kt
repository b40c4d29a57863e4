package com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.Serializable
import java.util.Date

/**
 * Anything logged in a meal: a food, a recipe, a planner food (the [RegularItem]s) or a
 * [QuickItem]. Subclasses pass their values up in this order.
 */
abstract class MealItem(
    open var uid: Int = 0,
    open var uniqueID: String = "",
    open var mealUID: String = "",
    open var name: String = "",
    open var registrationDate: Date = Date(),
    open var isEaten: Boolean = false,
    open var order: Int = -1
) : Serializable {

    /** [isEaten] under the name the meal screens set it by. */
    var eaten: Boolean
        @JvmName("readEaten") get() = isEaten
        @JvmName("writeEaten") set(value) { isEaten = value }

    /**
     * The meal type id (0 breakfast to 4 dinner) that ends [mealUID], which MealModel builds as
     * "<day record id>_<meal type id>"; -1 when the item belongs to no meal yet.
     */
    val mealID: Int
        get() = mealUID.substringAfterLast('_', "").toIntOrNull() ?: -1

    /** [mealID] as the meal lists compare it with a meal's id. */
    val mealID2: Int
        get() = mealID

    /** A copy that shares nothing with this item (servings, labels and ingredients included). */
    fun deepClone(): MealItem {
        val bytes = ByteArrayOutputStream()
        ObjectOutputStream(bytes).use { it.writeObject(this) }
        return ObjectInputStream(ByteArrayInputStream(bytes.toByteArray())).use { it.readObject() as MealItem }
    }

    companion object {
        /**
         * A fraction serving as the serving fields hand it in ("1/2", "12", or "3/" while the
         * denominator is still being typed): the text stored as selectedNumberOfServingsRaw and
         * its value. Guess: an unfinished trailing "/" is dropped, so "3/" is stored as "3"; the
         * value is read as RegularItem.parseNumberOfServings reads stored servings (1.0 for text
         * that is not a number or a fraction, e.g. "1/0").
         */
        fun fetchSelectedNumberOfServingAsStringAndDouble(numberOfServingAndMode: String): Pair<String, Double> {
            val text = numberOfServingAndMode.trim().removeSuffix("/")
            val value = if (text.contains("/")) {
                val numerator = text.substringBefore("/").toDoubleOrNull()
                val denominator = text.substringAfter("/").toDoubleOrNull()
                if (numerator == null || denominator == null || denominator == 0.0) 1.0 else numerator / denominator
            } else {
                text.toDoubleOrNull() ?: 1.0
            }
            return Pair(text, value)
        }
    }
}

/**
 * A [MealItem.deepClone] of any kind of item, placed at [order] in the meal [mealUID] (by default
 * where this one is).
 */
fun MealItem.copyGeneric(order: Int = this.order, mealUID: String = this.mealUID): MealItem =
    deepClone().also {
        it.order = order
        it.mealUID = mealUID
    }
