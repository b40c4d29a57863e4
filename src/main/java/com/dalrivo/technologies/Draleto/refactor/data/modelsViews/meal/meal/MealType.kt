/*
 * Models a meal type (id, name, order, base proportion) and maps its id against the ColorProvider
 * constants to a snake-case key, an icon, an article string and a localized label. The label
 * lookup chooses labelResIdV2 or labelResId from the MEAL_VERSION preference, uses a dedicated
 * string for id 2 when the user's country is ES or MX, and falls back to R.string.desayuno. The
 * companion repeats that lookup for an explicit id, builds a comparator for Meal objects, and
 * creates instances with fixed names, orders and proportions per id. toMealType copies the fields
 * into the MealTypeModel form.
 */
package com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal

import app.meal.ColorProvider
import app.meal.ColorProvider.Companion.BREAKFAST
import app.meal.ColorProvider.Companion.DINNER
import app.meal.ColorProvider.Companion.LUNCH
import app.meal.ColorProvider.Companion.MID_AFTERNOON
import app.meal.ColorProvider.Companion.MID_MORNING

import app.permission.UserSession

import android.content.Context

import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.DraletoApplication
import com.dalrivo.technologies.Draleto.refactor.core.bases.Failure
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.MealTypeModel
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.MealProportions
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User

import java.io.Serializable

import preferences.sharedPreferences

/**
 * Equality and hashing use all four constructor fields, so two instances with the same id but
 * different order or proportion are not equal.
 */
data class MealType(
    val id: Int,
    val name: String,
    val order: Int,
    val baseProportion: Double //0.0 to 1.0
) : Serializable {

    /**
     * Any id outside the five ColorProvider constants yields an empty string.
     */
    fun fetchSnakeCaseMealType(): String = when (id) {
        ColorProvider.BREAKFAST -> "breakfast"
        ColorProvider.MID_MORNING -> "mid_morning"
        ColorProvider.MID_AFTERNOON -> "mid_afternoon"
        ColorProvider.LUNCH -> "lunch"
        ColorProvider.DINNER -> "dinner"
        else -> ""
    }

    /**
     * When user is omitted, UserSession.user must be non-null or the !! throws. A non-null newID
     * replaces this instance's id for the whole lookup.
     */
    fun fetchMealNameWithSelectedLanguage(
        context: Context = DraletoApplication.appContext,
        user: User = UserSession.user!!,
        newID: Int? = null
    ): String {
        val mealTypeEntry = ColorProvider.entries.firstOrNull() { it.id == (newID ?: id)}
        val mealTypeId = newID?: id
        return mealTypeEntry?.let {
            val isSpanishLocale = user.country == "ES" || user.country == "MX"
            // A stored value of 1 selects labelResIdV2; any other value, including the default 0
            // when the key is absent, selects labelResId.
            if (context.sharedPreferences().getInt("MEAL_VERSION", 0) == 1) {
                // For example, id 2 with country "MX" returns almuerzo_espanol under either
                // preference value.
                if (mealTypeId == 2 && isSpanishLocale) {
                    context.getString(R.string.almuerzo_espanol)
                } else {
                    context.getString(
                        ColorProvider.entries.firstOrNull() { it.id == mealTypeId }?.labelResIdV2 ?: R.string.desayuno
                    )
                }
            } else {
                if (mealTypeId == 2 && isSpanishLocale) {
                    context.getString(R.string.almuerzo_espanol)
                } else {
                    context.getString(
                        ColorProvider.entries.firstOrNull() { it.id == mealTypeId }?.labelResId ?: R.string.desayuno
                    )
                }
            }
        } ?: context.getString(R.string.desayuno)
    }

    /**
     * Unknown ids fall back to the same icon as breakfast.
     */
    fun fetchMealTypeIcon(): String  = when(id) {
        BREAKFAST -> "☀️"
        MID_MORNING -> "☀️"
        MID_AFTERNOON -> "⛅️"
        DINNER -> "\uD83C\uDF19"
        LUNCH -> "\uD83C\uDF24"
        else -> "☀️"
    }

    /**
     * Only breakfast, dinner and lunch get an article string; the mid-morning, mid-afternoon and
     * unknown cases return "".
     */
    fun fetchArticleForMealName(context: Context, newID: Int? = null): String = when(id) {
        BREAKFAST -> context.getString(R.string.el_desayuno_mayus)
        MID_MORNING -> ""
        MID_AFTERNOON -> ""
        DINNER -> context.getString(R.string.la_cena)
        LUNCH -> context.getString(R.string.el_almuerzo)
        else -> ""
    }

    fun toMealType(): MealTypeModel = MealTypeModel(
        id = this.id,
        name = this.name,
        order = this.order,
        baseProportion = this.baseProportion
    )

    companion object  {

        // Same branching as the instance method, but the caller supplies context, user and id, so
        // no session lookup happens here.
        fun fetchMealNameWithSelectedLanguage(context: Context, user: User, newID: Int): String {
            val mealTypeEntry = ColorProvider.entries.firstOrNull() { it.id == newID }
            return mealTypeEntry?.let {
                val isSpanishLocale = user.country == "ES" || user.country == "MX"
                if (context.sharedPreferences().getInt(
                    "MEAL_VERSION", 0) == 1) {
                    if (newID == 2 && isSpanishLocale) {
                        context.getString(R.string.almuerzo_espanol)
                    } else {
                        context.getString(
                            ColorProvider.entries.firstOrNull() { it.id == newID }?.labelResIdV2 ?: R.string.desayuno
                        )
                    }
                } else {
                    if (newID == 2 && isSpanishLocale) {
                        context.getString(R.string.almuerzo_espanol)
                    } else {
                        context.getString(
                            ColorProvider.entries.firstOrNull() { it.id == newID }?.labelResId ?: R.string.desayuno
                        )
                    }
                }
            } ?: context.getString(R.string.desayuno)
        }

        // A Meal with a non-null order uses it directly; otherwise MealProportions.orderByDefault
        // supplies one from its meal type id. For example, orders 1 and 4 compare negative, so the
        // first meal sorts ahead.
        fun comparatorMealsOrder(context: Context): java.util.Comparator<com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.Meal> {
            // The meal version is read but does not change the order
            context.sharedPreferences().getInt("MEAL_VERSION", 0)
            // Order by the meal's 'order' field, falling back to the default order of its meal type
            return Comparator { lhs, rhs ->
                val orderDesayuno = lhs.order ?: MealProportions.orderByDefault(lhs.mealTypeModel.id, context)
                val orderSegundoDesayuno = rhs.order ?: MealProportions.orderByDefault(rhs.mealTypeModel.id, context)
                compareValues(orderDesayuno, orderSegundoDesayuno)
            }
        }

        // Omitted arguments default to id 0, an empty name, order 0 and proportion 0.0.
        fun create(id: Int = 0, name: String = "", order: Int = 0, baseProportion: Double = 0.0) = MealType(
            id = id,
            name = name,
            order = order,
            baseProportion = baseProportion
        )

        // The five standard types take orders 0 to 4, and their proportions add up to 0.25 + 0.1 +
        // 0.325 + 0.1 + 0.225 = 1.0.
        fun mealTypeFactory(mealType: Int): MealType {
            return when(mealType) {
                ColorProvider.BREAKFAST -> MealType(mealType, "Desayuno", 0, 0.25)
                ColorProvider.MID_MORNING -> MealType(mealType, "Media Mañana", 1, 0.1)
                ColorProvider.LUNCH -> MealType(mealType, "Almuerzo", 2, 0.325)
                ColorProvider.MID_AFTERNOON -> MealType(mealType, "Media Tarde", 3, 0.1)
                ColorProvider.DINNER -> MealType(mealType, "Cena", 4, 0.225)
                // Id 998 shares order 0 with breakfast, so the two tie on order.
                998 -> MealType(mealType, "Ingredientes", 0, 0.225)
                else -> {
                    // Any other id throws instead of returning a default instance.
                    throw Failure.InconsistentData()
                }
            }
        }

    }


}
