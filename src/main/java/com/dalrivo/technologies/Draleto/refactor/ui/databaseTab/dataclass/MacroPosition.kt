/*
 * Pairs a localized nutrient label with a small integer, and builds ordered lists of these pairs,
 * either flat or keyed by AppConfig country keys. Every label is read from string resources
 * through the Context passed in, so each call builds new lists in that Context's language.
 * fetchMacroSortByCountry sends each country's list through filterList, which can drop the
 * cholesterol row. The meal-item variants use mostly plural resources and never filter. The
 * companion keeps no state, so the functions can be called in any order and any number of times.
 */
package com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.dataclass

import com.dalrivo.technologies.Draleto.R
import app.meal.AppConfig

import android.content.Context

import java.io.Serializable

/**
 * One entry in a nutrient list: nameMacro is the resolved label text and position is a small
 * number stored with it. position is not the entry's index in its list, because several entries in
 * one list share 0 or 1. Across every list built here it is 0, 1 or 2, and only the fat_name entry
 * gets 2. As a data class, two entries with the same label and number are equal. Serializable lets
 * instances go through Java serialization, since both fields are a String and an Int.
 */
data class MacroPosition(
    val nameMacro: String,
    val position: Int
) : Serializable {
    /**
     * Holds no fields. Each function calls arrayListOf afresh, so a caller that mutates a returned
     * list never changes what a later call returns. Labels follow the resources of the Context
     * given to that call.
     */
    companion object {
        // Removes the cholesterol entry unless it should be shown
        private fun filterList(
            showCholesterol: Boolean,
            cholesterolStr: String,
            list: ArrayList<MacroPosition>
        ): ArrayList<MacroPosition> {
            // With showCholesterol true nothing is touched and the incoming list comes back
            // unchanged with the same length, for example 10 entries for the Peru list.
            if (!showCholesterol) {
                list.removeAll { entry -> entry.nameMacro == cholesterolStr }
            }
            // Returns the same ArrayList instance it was given, mutated in place rather than
            // copied. Callers store this return value straight into the result map.
            return list
        }

        fun fetchMacroArrayNull(context: Context): ArrayList<MacroPosition> {
            // The order is calories, proteins, carbs, cholesterol, fiber, sugar, saturated fat,
            // monounsaturated fat, fat, then calorie. calories_name and calorie_name are separate
            // resources and become two separate entries. The blank line before the closing
            // parenthesis follows a trailing comma, which Kotlin accepts.
            return arrayListOf(
                MacroPosition(context.getString(R.string.calories_name), 0),
                MacroPosition(context.getString(R.string.proteins_name), 1),
                MacroPosition(context.getString(R.string.carbs_name), 1),
                MacroPosition(context.getString(R.string.cholesterol_name), 0),
                MacroPosition(context.getString(R.string.fiber_name), 0),
                MacroPosition(context.getString(R.string.sugar_name), 0),
                MacroPosition(context.getString(R.string.fat_saturated_name), 1),
                MacroPosition(context.getString(R.string.fat_monounsaturated_name), 1),
                MacroPosition(context.getString(R.string.fat_name), 2),
                MacroPosition(context.getString(R.string.calorie_name), 0),

                )
        }

        /**
         * Plural counterpart of fetchMacroArrayNull. It has the same ten entries, order and
         * numbers, but eight labels come from the _plural resources. cholesterol_name and fat_name
         * keep their unsuffixed resources, so only those two labels match text produced by the
         * singular lists.
         */
        fun fetchMacroArrayNullForMealItemName(context: Context): ArrayList<MacroPosition> {
            // Not filtered, so the unsuffixed cholesterol label stays at index 3. fat_name keeps
            // position 2, as in every list in this class.
            return arrayListOf(
                MacroPosition(context.getString(R.string.calories_name_plural), 0),
                MacroPosition(context.getString(R.string.proteins_name_plural), 1),
                MacroPosition(context.getString(R.string.carbs_name_plural), 1),
                MacroPosition(context.getString(R.string.cholesterol_name), 0),
                MacroPosition(context.getString(R.string.fiber_name_plural), 0),
                MacroPosition(context.getString(R.string.sugar_name_plural), 0),
                MacroPosition(context.getString(R.string.fat_saturated_name_plural), 1),
                MacroPosition(context.getString(R.string.fat_monounsaturated_name_plural), 1),
                MacroPosition(context.getString(R.string.fat_name), 2),
                MacroPosition(context.getString(R.string.calorie_name_plural), 0),

                )
        }

        /**
         * Maps each AppConfig country key to that country's ordered nutrient list. showCholesterol
         * defaults to true, so a caller that passes only a Context keeps cholesterol everywhere.
         * With false, every list loses its cholesterol entry through filterList. A lookup with a
         * key not stored here gets null from Map.get, and callers must handle that.
         */
        fun fetchMacroSortByCountry(
            context: Context,
            showCholesterol: Boolean = true
        ): Map<String, List<MacroPosition>> {
            // mutableMapOf creates a LinkedHashMap, so iterating the result follows the order in
            // which keys were first inserted. The declared return type is the read-only Map, but
            // the values are still the ArrayLists built below.
            val result = mutableMapOf<String, List<MacroPosition>>()
            // Resolved once and passed to every filterList call. It comes from the same Context
            // and resource as each cholesterol entry below, so the text comparison in filterList
            // matches exactly.
            val cholesterolStr = context.getString(R.string.cholesterol_name)
            // Peru uses the base order: calories, proteins, carbs, cholesterol, fiber, sugar,
            // saturated (1), monounsaturated (1), fat (2), calorie (0). That is 10 entries, or 9
            // when cholesterol is hidden.
            result[AppConfig.Peru.key()] = filterList(
                showCholesterol, cholesterolStr,
                arrayListOf(
                    MacroPosition(context.getString(R.string.calories_name), 0),
                    MacroPosition(context.getString(R.string.proteins_name), 1),
                    MacroPosition(context.getString(R.string.carbs_name), 1),
                    MacroPosition(context.getString(R.string.cholesterol_name), 0),
                    MacroPosition(context.getString(R.string.fiber_name), 0),
                    MacroPosition(context.getString(R.string.sugar_name), 0),
                    MacroPosition(context.getString(R.string.fat_saturated_name), 1),
                    MacroPosition(context.getString(R.string.fat_monounsaturated_name), 1),
                    MacroPosition(context.getString(R.string.fat_name), 2),
                    MacroPosition(context.getString(R.string.calorie_name), 0),
                )
            )
            // Mexico starts with calorie_name and moves fiber to the end. It puts saturated fat
            // after fat and sugar right after cholesterol. The numbers for each nutrient match the
            // base order.
            result[AppConfig.Mexico.key()] = filterList(
                showCholesterol, cholesterolStr,
                arrayListOf(
                    MacroPosition(context.getString(R.string.calorie_name), 0),
                    MacroPosition(context.getString(R.string.calories_name), 0),
                    MacroPosition(context.getString(R.string.proteins_name), 1),
                    MacroPosition(context.getString(R.string.carbs_name), 1),
                    MacroPosition(context.getString(R.string.cholesterol_name), 0),
                    MacroPosition(context.getString(R.string.sugar_name), 0),
                    MacroPosition(context.getString(R.string.fat_monounsaturated_name), 1),
                    MacroPosition(context.getString(R.string.fat_name), 2),
                    MacroPosition(context.getString(R.string.fat_saturated_name), 1),
                    MacroPosition(context.getString(R.string.fiber_name), 0),
                )
            )
            // Chile repeats Mexico's list exactly: calorie first, fiber last, and saturated fat
            // (1) after fat (2).
            result[AppConfig.Chile.key()] = filterList(
                showCholesterol, cholesterolStr,
                arrayListOf(
                    MacroPosition(context.getString(R.string.calorie_name), 0),
                    MacroPosition(context.getString(R.string.calories_name), 0),
                    MacroPosition(context.getString(R.string.proteins_name), 1),
                    MacroPosition(context.getString(R.string.carbs_name), 1),
                    MacroPosition(context.getString(R.string.cholesterol_name), 0),
                    MacroPosition(context.getString(R.string.sugar_name), 0),
                    MacroPosition(context.getString(R.string.fat_monounsaturated_name), 1),
                    MacroPosition(context.getString(R.string.fat_name), 2),
                    MacroPosition(context.getString(R.string.fat_saturated_name), 1),
                    MacroPosition(context.getString(R.string.fiber_name), 0),
                )
            )
            // Spain keeps calories first like the base order, but places sugar, monounsaturated,
            // fat and saturated fat after cholesterol, then calorie, then fiber last. It has 10
            // entries before filtering.
            result[AppConfig.Spain.key()] = filterList(
                showCholesterol, cholesterolStr,
                arrayListOf(
                    MacroPosition(context.getString(R.string.calories_name), 0),
                    MacroPosition(context.getString(R.string.proteins_name), 1),
                    MacroPosition(context.getString(R.string.carbs_name), 1),
                    MacroPosition(context.getString(R.string.cholesterol_name), 0),
                    MacroPosition(context.getString(R.string.sugar_name), 0),
                    MacroPosition(context.getString(R.string.fat_monounsaturated_name), 1),
                    MacroPosition(context.getString(R.string.fat_name), 2),
                    MacroPosition(context.getString(R.string.fat_saturated_name), 1),
                    MacroPosition(context.getString(R.string.calorie_name), 0),
                    MacroPosition(context.getString(R.string.fiber_name), 0),
                )
            )
            result[AppConfig.Colombia.key()] = filterList(
                showCholesterol, cholesterolStr,
                arrayListOf(
                    MacroPosition(context.getString(R.string.calories_name), 0),
                    MacroPosition(context.getString(R.string.proteins_name), 1),
                    MacroPosition(context.getString(R.string.carbs_name), 1),
                    MacroPosition(context.getString(R.string.cholesterol_name), 0),
                    MacroPosition(context.getString(R.string.fiber_name), 0),
                    MacroPosition(context.getString(R.string.sugar_name), 0),
                    MacroPosition(context.getString(R.string.fat_saturated_name), 1),
                    MacroPosition(context.getString(R.string.fat_monounsaturated_name), 1),
                    MacroPosition(context.getString(R.string.fat_name), 2),
                    MacroPosition(context.getString(R.string.calorie_name), 0),
                )
            )
            // Ecuador is identical to Peru's list. With cholesterol hidden, its fiber entry
            // becomes index 3.
            result[AppConfig.Ecuador.key()] = filterList(
                showCholesterol, cholesterolStr,
                arrayListOf(
                    MacroPosition(context.getString(R.string.calories_name), 0),
                    MacroPosition(context.getString(R.string.proteins_name), 1),
                    MacroPosition(context.getString(R.string.carbs_name), 1),
                    MacroPosition(context.getString(R.string.cholesterol_name), 0),
                    MacroPosition(context.getString(R.string.fiber_name), 0),
                    MacroPosition(context.getString(R.string.sugar_name), 0),
                    MacroPosition(context.getString(R.string.fat_saturated_name), 1),
                    MacroPosition(context.getString(R.string.fat_monounsaturated_name), 1),
                    MacroPosition(context.getString(R.string.fat_name), 2),
                    MacroPosition(context.getString(R.string.calorie_name), 0),
                )
            )
            // Argentina leads with sugar, monounsaturated fat and fat, and cholesterol sits at
            // index 7. Here saturated fat carries 0 instead of the 1 it gets in most other lists.
            // Hiding cholesterol moves only saturated fat and fiber up one index.
            result[AppConfig.Argentina.key()] = filterList(
                showCholesterol, cholesterolStr,
                arrayListOf(
                    MacroPosition(context.getString(R.string.sugar_name), 0),
                    MacroPosition(context.getString(R.string.fat_monounsaturated_name), 1),
                    MacroPosition(context.getString(R.string.fat_name), 2),
                    MacroPosition(context.getString(R.string.calorie_name), 0),
                    MacroPosition(context.getString(R.string.calories_name), 0),
                    MacroPosition(context.getString(R.string.proteins_name), 1),
                    MacroPosition(context.getString(R.string.carbs_name), 1),
                    MacroPosition(context.getString(R.string.cholesterol_name), 0),
                    MacroPosition(context.getString(R.string.fat_saturated_name), 0),
                    MacroPosition(context.getString(R.string.fiber_name), 0),
                )
            )
            // Uruguay repeats Argentina's order, including saturated fat at 0.
            result[AppConfig.Uruguay.key()] = filterList(
                showCholesterol, cholesterolStr,
                arrayListOf(
                    MacroPosition(context.getString(R.string.sugar_name), 0),
                    MacroPosition(context.getString(R.string.fat_monounsaturated_name), 1),
                    MacroPosition(context.getString(R.string.fat_name), 2),
                    MacroPosition(context.getString(R.string.calorie_name), 0),
                    MacroPosition(context.getString(R.string.calories_name), 0),
                    MacroPosition(context.getString(R.string.proteins_name), 1),
                    MacroPosition(context.getString(R.string.carbs_name), 1),
                    MacroPosition(context.getString(R.string.cholesterol_name), 0),
                    MacroPosition(context.getString(R.string.fat_saturated_name), 0),
                    MacroPosition(context.getString(R.string.fiber_name), 0),
                )
            )
            // Paraguay gets Argentina's order here, with sugar first and saturated fat at 0.
            result[AppConfig.Paraguay.key()] = filterList(
                showCholesterol, cholesterolStr,
                arrayListOf(
                    MacroPosition(context.getString(R.string.sugar_name), 0),
                    MacroPosition(context.getString(R.string.fat_monounsaturated_name), 1),
                    MacroPosition(context.getString(R.string.fat_name), 2),
                    MacroPosition(context.getString(R.string.calorie_name), 0),
                    MacroPosition(context.getString(R.string.calories_name), 0),
                    MacroPosition(context.getString(R.string.proteins_name), 1),
                    MacroPosition(context.getString(R.string.carbs_name), 1),
                    MacroPosition(context.getString(R.string.cholesterol_name), 0),
                    MacroPosition(context.getString(R.string.fat_saturated_name), 0),
                    MacroPosition(context.getString(R.string.fiber_name), 0),
                )
            )
            // Dominican Republic uses Peru's base order and numbers, with 10 entries before
            // filtering.
            result[AppConfig.DominicanRepublic.key()] = filterList(
                showCholesterol, cholesterolStr,
                arrayListOf(
                    MacroPosition(context.getString(R.string.calories_name), 0),
                    MacroPosition(context.getString(R.string.proteins_name), 1),
                    MacroPosition(context.getString(R.string.carbs_name), 1),
                    MacroPosition(context.getString(R.string.cholesterol_name), 0),
                    MacroPosition(context.getString(R.string.fiber_name), 0),
                    MacroPosition(context.getString(R.string.sugar_name), 0),
                    MacroPosition(context.getString(R.string.fat_saturated_name), 1),
                    MacroPosition(context.getString(R.string.fat_monounsaturated_name), 1),
                    MacroPosition(context.getString(R.string.fat_name), 2),
                    MacroPosition(context.getString(R.string.calorie_name), 0),
                )
            )
            result[AppConfig.CostaRica.key()] = filterList(
                showCholesterol, cholesterolStr,
                arrayListOf(
                    MacroPosition(context.getString(R.string.calories_name), 0),
                    MacroPosition(context.getString(R.string.proteins_name), 1),
                    MacroPosition(context.getString(R.string.carbs_name), 1),
                    MacroPosition(context.getString(R.string.cholesterol_name), 0),
                    MacroPosition(context.getString(R.string.fiber_name), 0),
                    MacroPosition(context.getString(R.string.sugar_name), 0),
                    MacroPosition(context.getString(R.string.fat_saturated_name), 1),
                    MacroPosition(context.getString(R.string.fat_monounsaturated_name), 1),
                    MacroPosition(context.getString(R.string.fat_name), 2),
                    MacroPosition(context.getString(R.string.calorie_name), 0),
                )
            )
            // Panama is the same as the base order. Saturated and monounsaturated fat both carry
            // 1.
            result[AppConfig.Panama.key()] = filterList(
                showCholesterol, cholesterolStr,
                arrayListOf(
                    MacroPosition(context.getString(R.string.calories_name), 0),
                    MacroPosition(context.getString(R.string.proteins_name), 1),
                    MacroPosition(context.getString(R.string.carbs_name), 1),
                    MacroPosition(context.getString(R.string.cholesterol_name), 0),
                    MacroPosition(context.getString(R.string.fiber_name), 0),
                    MacroPosition(context.getString(R.string.sugar_name), 0),
                    MacroPosition(context.getString(R.string.fat_saturated_name), 1),
                    MacroPosition(context.getString(R.string.fat_monounsaturated_name), 1),
                    MacroPosition(context.getString(R.string.fat_name), 2),
                    MacroPosition(context.getString(R.string.calorie_name), 0),
                )
            )
            // Cuba is the same as the base order, with calorie_name last at 0.
            result[AppConfig.Cuba.key()] = filterList(
                showCholesterol, cholesterolStr,
                arrayListOf(
                    MacroPosition(context.getString(R.string.calories_name), 0),
                    MacroPosition(context.getString(R.string.proteins_name), 1),
                    MacroPosition(context.getString(R.string.carbs_name), 1),
                    MacroPosition(context.getString(R.string.cholesterol_name), 0),
                    MacroPosition(context.getString(R.string.fiber_name), 0),
                    MacroPosition(context.getString(R.string.sugar_name), 0),
                    MacroPosition(context.getString(R.string.fat_saturated_name), 1),
                    MacroPosition(context.getString(R.string.fat_monounsaturated_name), 1),
                    MacroPosition(context.getString(R.string.fat_name), 2),
                    MacroPosition(context.getString(R.string.calorie_name), 0),
                )
            )
            // This stores the base-order list, calories first, under AppConfig.Paraguay.key().
            result[AppConfig.Paraguay.key()] = filterList(
                showCholesterol, cholesterolStr,
                arrayListOf(
                    MacroPosition(context.getString(R.string.calories_name), 0),
                    MacroPosition(context.getString(R.string.proteins_name), 1),
                    MacroPosition(context.getString(R.string.carbs_name), 1),
                    MacroPosition(context.getString(R.string.cholesterol_name), 0),
                    MacroPosition(context.getString(R.string.fiber_name), 0),
                    MacroPosition(context.getString(R.string.sugar_name), 0),
                    MacroPosition(context.getString(R.string.fat_saturated_name), 1),
                    MacroPosition(context.getString(R.string.fat_monounsaturated_name), 1),
                    MacroPosition(context.getString(R.string.fat_name), 2),
                    MacroPosition(context.getString(R.string.calorie_name), 0),
                )
            )
            result[AppConfig.ElSalvador.key()] = filterList(
                showCholesterol, cholesterolStr,
                arrayListOf(
                    MacroPosition(context.getString(R.string.calories_name), 0),
                    MacroPosition(context.getString(R.string.proteins_name), 1),
                    MacroPosition(context.getString(R.string.carbs_name), 1),
                    MacroPosition(context.getString(R.string.cholesterol_name), 0),
                    MacroPosition(context.getString(R.string.fiber_name), 0),
                    MacroPosition(context.getString(R.string.sugar_name), 0),
                    MacroPosition(context.getString(R.string.fat_saturated_name), 1),
                    MacroPosition(context.getString(R.string.fat_monounsaturated_name), 1),
                    MacroPosition(context.getString(R.string.fat_name), 2),
                    MacroPosition(context.getString(R.string.calorie_name), 0),
                )
            )
            // Guatemala is the same as the base order. It has 9 entries when showCholesterol is
            // false.
            result[AppConfig.Guatemala.key()] = filterList(
                showCholesterol, cholesterolStr,
                arrayListOf(
                    MacroPosition(context.getString(R.string.calories_name), 0),
                    MacroPosition(context.getString(R.string.proteins_name), 1),
                    MacroPosition(context.getString(R.string.carbs_name), 1),
                    MacroPosition(context.getString(R.string.cholesterol_name), 0),
                    MacroPosition(context.getString(R.string.fiber_name), 0),
                    MacroPosition(context.getString(R.string.sugar_name), 0),
                    MacroPosition(context.getString(R.string.fat_saturated_name), 1),
                    MacroPosition(context.getString(R.string.fat_monounsaturated_name), 1),
                    MacroPosition(context.getString(R.string.fat_name), 2),
                    MacroPosition(context.getString(R.string.calorie_name), 0),
                )
            )
            // Honduras is the same as the base order, with proteins and carbs both at 1.
            result[AppConfig.Honduras.key()] = filterList(
                showCholesterol, cholesterolStr,
                arrayListOf(
                    MacroPosition(context.getString(R.string.calories_name), 0),
                    MacroPosition(context.getString(R.string.proteins_name), 1),
                    MacroPosition(context.getString(R.string.carbs_name), 1),
                    MacroPosition(context.getString(R.string.cholesterol_name), 0),
                    MacroPosition(context.getString(R.string.fiber_name), 0),
                    MacroPosition(context.getString(R.string.sugar_name), 0),
                    MacroPosition(context.getString(R.string.fat_saturated_name), 1),
                    MacroPosition(context.getString(R.string.fat_monounsaturated_name), 1),
                    MacroPosition(context.getString(R.string.fat_name), 2),
                    MacroPosition(context.getString(R.string.calorie_name), 0),
                )
            )
            result[AppConfig.Nicaragua.key()] = filterList(
                showCholesterol, cholesterolStr,
                arrayListOf(
                    MacroPosition(context.getString(R.string.calories_name), 0),
                    MacroPosition(context.getString(R.string.proteins_name), 1),
                    MacroPosition(context.getString(R.string.carbs_name), 1),
                    MacroPosition(context.getString(R.string.cholesterol_name), 0),
                    MacroPosition(context.getString(R.string.fiber_name), 0),
                    MacroPosition(context.getString(R.string.sugar_name), 0),
                    MacroPosition(context.getString(R.string.fat_saturated_name), 1),
                    MacroPosition(context.getString(R.string.fat_monounsaturated_name), 1),
                    MacroPosition(context.getString(R.string.fat_name), 2),
                    MacroPosition(context.getString(R.string.calorie_name), 0),
                )
            )
            // Bolivia is the same as the base order, with fiber at index 4 before filtering.
            result[AppConfig.Bolivia.key()] = filterList(
                showCholesterol, cholesterolStr,
                arrayListOf(
                    MacroPosition(context.getString(R.string.calories_name), 0),
                    MacroPosition(context.getString(R.string.proteins_name), 1),
                    MacroPosition(context.getString(R.string.carbs_name), 1),
                    MacroPosition(context.getString(R.string.cholesterol_name), 0),
                    MacroPosition(context.getString(R.string.fiber_name), 0),
                    MacroPosition(context.getString(R.string.sugar_name), 0),
                    MacroPosition(context.getString(R.string.fat_saturated_name), 1),
                    MacroPosition(context.getString(R.string.fat_monounsaturated_name), 1),
                    MacroPosition(context.getString(R.string.fat_name), 2),
                    MacroPosition(context.getString(R.string.calorie_name), 0),
                )
            )
            result[AppConfig.Venezuela.key()] = filterList(
                showCholesterol, cholesterolStr,
                arrayListOf(
                    MacroPosition(context.getString(R.string.calories_name), 0),
                    MacroPosition(context.getString(R.string.proteins_name), 1),
                    MacroPosition(context.getString(R.string.carbs_name), 1),
                    MacroPosition(context.getString(R.string.cholesterol_name), 0),
                    MacroPosition(context.getString(R.string.fiber_name), 0),
                    MacroPosition(context.getString(R.string.sugar_name), 0),
                    MacroPosition(context.getString(R.string.fat_saturated_name), 1),
                    MacroPosition(context.getString(R.string.fat_monounsaturated_name), 1),
                    MacroPosition(context.getString(R.string.fat_name), 2),
                    MacroPosition(context.getString(R.string.calorie_name), 0),
                )
            )
            // United States is the same as the base order, with fat_name at 2 and every other
            // nutrient at 0 or 1.
            result[AppConfig.UnitedStates.key()] = filterList(
                showCholesterol, cholesterolStr,
                arrayListOf(
                    MacroPosition(context.getString(R.string.calories_name), 0),
                    MacroPosition(context.getString(R.string.proteins_name), 1),
                    MacroPosition(context.getString(R.string.carbs_name), 1),
                    MacroPosition(context.getString(R.string.cholesterol_name), 0),
                    MacroPosition(context.getString(R.string.fiber_name), 0),
                    MacroPosition(context.getString(R.string.sugar_name), 0),
                    MacroPosition(context.getString(R.string.fat_saturated_name), 1),
                    MacroPosition(context.getString(R.string.fat_monounsaturated_name), 1),
                    MacroPosition(context.getString(R.string.fat_name), 2),
                    MacroPosition(context.getString(R.string.calorie_name), 0),
                )
            )
            // Canada has no saturated fat entry and adds sodium_name with 1 at index 5. Calorie
            // and fiber close the list. It still has 10 entries, or 9 once cholesterol is filtered
            // out.
            result[AppConfig.Canada.key()] = filterList(
                showCholesterol, cholesterolStr,
                arrayListOf(
                    MacroPosition(context.getString(R.string.calories_name), 0),
                    MacroPosition(context.getString(R.string.proteins_name), 1),
                    MacroPosition(context.getString(R.string.carbs_name), 1),
                    MacroPosition(context.getString(R.string.cholesterol_name), 0),
                    MacroPosition(context.getString(R.string.sugar_name), 0),
                    MacroPosition(context.getString(R.string.sodium_name), 1),
                    MacroPosition(context.getString(R.string.fat_monounsaturated_name), 1),
                    MacroPosition(context.getString(R.string.fat_name), 2),
                    MacroPosition(context.getString(R.string.calorie_name), 0),
                    MacroPosition(context.getString(R.string.fiber_name), 0),
                )
            )
            // Australia starts with calorie_name and has no saturated fat. sodium_name appears
            // with 0 here, unlike Canada's 1, so the same nutrient carries different numbers per
            // country.
            result[AppConfig.Australia.key()] = filterList(
                showCholesterol, cholesterolStr,
                arrayListOf(
                    MacroPosition(context.getString(R.string.calorie_name), 0),
                    MacroPosition(context.getString(R.string.calories_name), 0),
                    MacroPosition(context.getString(R.string.proteins_name), 1),
                    MacroPosition(context.getString(R.string.carbs_name), 1),
                    MacroPosition(context.getString(R.string.cholesterol_name), 0),
                    MacroPosition(context.getString(R.string.sugar_name), 0),
                    MacroPosition(context.getString(R.string.fat_monounsaturated_name), 1),
                    MacroPosition(context.getString(R.string.fat_name), 2),
                    MacroPosition(context.getString(R.string.sodium_name), 0),
                    MacroPosition(context.getString(R.string.fiber_name), 0),
                )
            )
            // If two key() calls produce the same string, the list assigned later replaces the
            // earlier one in the map.
            return result
        }


        /**
         * Plural-label counterpart of fetchMacroSortByCountry. It has no showCholesterol parameter
         * and never calls filterList, so a cholesterol entry stays wherever it is listed.
         * Australia's list is the only one here without a cholesterol entry. cholesterol_name and
         * fat_name stay singular in every list.
         */
        fun fetchMacroSortByCountryForMealItemName(context: Context): Map<String, List<MacroPosition>> {
            val result = mutableMapOf<String, List<MacroPosition>>()
            result[AppConfig.Peru.key()] = arrayListOf(
                MacroPosition(context.getString(R.string.calories_name_plural), 0),
                MacroPosition(context.getString(R.string.proteins_name_plural), 1),
                MacroPosition(context.getString(R.string.carbs_name_plural), 1),
                MacroPosition(context.getString(R.string.cholesterol_name), 0),
                MacroPosition(context.getString(R.string.fiber_name_plural), 0),
                MacroPosition(context.getString(R.string.sugar_name_plural), 0),
                MacroPosition(context.getString(R.string.fat_saturated_name_plural), 1),
                MacroPosition(context.getString(R.string.fat_monounsaturated_name_plural), 1),
                MacroPosition(context.getString(R.string.fat_name), 2),
                MacroPosition(context.getString(R.string.calorie_name_plural), 0),
            )
            result[AppConfig.Mexico.key()] = arrayListOf(
                MacroPosition(context.getString(R.string.calorie_name_plural), 0),
                MacroPosition(context.getString(R.string.calories_name_plural), 0),
                MacroPosition(context.getString(R.string.proteins_name_plural), 1),
                MacroPosition(context.getString(R.string.carbs_name_plural), 1),
                MacroPosition(context.getString(R.string.cholesterol_name), 0),
                MacroPosition(context.getString(R.string.sugar_name_plural), 0),
                MacroPosition(context.getString(R.string.fat_monounsaturated_name_plural), 1),
                MacroPosition(context.getString(R.string.fat_name), 2),
                MacroPosition(context.getString(R.string.fat_saturated_name_plural), 1),
                MacroPosition(context.getString(R.string.fiber_name_plural), 0),
            )
            // Chile matches Mexico's plural list, with calorie_name_plural first and
            // fiber_name_plural last.
            result[AppConfig.Chile.key()] = arrayListOf(
                MacroPosition(context.getString(R.string.calorie_name_plural), 0),
                MacroPosition(context.getString(R.string.calories_name_plural), 0),
                MacroPosition(context.getString(R.string.proteins_name_plural), 1),
                MacroPosition(context.getString(R.string.carbs_name_plural), 1),
                MacroPosition(context.getString(R.string.cholesterol_name), 0),
                MacroPosition(context.getString(R.string.sugar_name_plural), 0),
                MacroPosition(context.getString(R.string.fat_monounsaturated_name_plural), 1),
                MacroPosition(context.getString(R.string.fat_name), 2),
                MacroPosition(context.getString(R.string.fat_saturated_name_plural), 1),
                MacroPosition(context.getString(R.string.fiber_name_plural), 0),
            )
            result[AppConfig.Spain.key()] = arrayListOf(
                MacroPosition(context.getString(R.string.calories_name_plural), 0),
                MacroPosition(context.getString(R.string.proteins_name_plural), 1),
                MacroPosition(context.getString(R.string.carbs_name_plural), 1),
                MacroPosition(context.getString(R.string.cholesterol_name), 0),
                MacroPosition(context.getString(R.string.sugar_name_plural), 0),
                MacroPosition(context.getString(R.string.fat_monounsaturated_name_plural), 1),
                MacroPosition(context.getString(R.string.fat_name), 2),
                MacroPosition(context.getString(R.string.fat_saturated_name_plural), 1),
                MacroPosition(context.getString(R.string.calorie_name_plural), 0),
                MacroPosition(context.getString(R.string.fiber_name_plural), 0),
            )
            result[AppConfig.Colombia.key()] = arrayListOf(
                MacroPosition(context.getString(R.string.calories_name_plural), 0),
                MacroPosition(context.getString(R.string.proteins_name_plural), 1),
                MacroPosition(context.getString(R.string.carbs_name_plural), 1),
                MacroPosition(context.getString(R.string.cholesterol_name), 0),
                MacroPosition(context.getString(R.string.fiber_name_plural), 0),
                MacroPosition(context.getString(R.string.sugar_name_plural), 0),
                MacroPosition(context.getString(R.string.fat_saturated_name_plural), 1),
                MacroPosition(context.getString(R.string.fat_monounsaturated_name_plural), 1),
                MacroPosition(context.getString(R.string.fat_name), 2),
                MacroPosition(context.getString(R.string.calorie_name_plural), 0),
            )
            // Ecuador has the base order with plural labels, and cholesterol stays singular at
            // index 3.
            result[AppConfig.Ecuador.key()] = arrayListOf(
                MacroPosition(context.getString(R.string.calories_name_plural), 0),
                MacroPosition(context.getString(R.string.proteins_name_plural), 1),
                MacroPosition(context.getString(R.string.carbs_name_plural), 1),
                MacroPosition(context.getString(R.string.cholesterol_name), 0),
                MacroPosition(context.getString(R.string.fiber_name_plural), 0),
                MacroPosition(context.getString(R.string.sugar_name_plural), 0),
                MacroPosition(context.getString(R.string.fat_saturated_name_plural), 1),
                MacroPosition(context.getString(R.string.fat_monounsaturated_name_plural), 1),
                MacroPosition(context.getString(R.string.fat_name), 2),
                MacroPosition(context.getString(R.string.calorie_name_plural), 0),
            )

            result[AppConfig.Argentina.key()] = arrayListOf(
                MacroPosition(context.getString(R.string.sugar_name_plural), 0),
                MacroPosition(context.getString(R.string.fat_monounsaturated_name_plural), 1),
                MacroPosition(context.getString(R.string.fat_name), 2),
                MacroPosition(context.getString(R.string.calorie_name_plural), 0),
                MacroPosition(context.getString(R.string.calories_name_plural), 0),
                MacroPosition(context.getString(R.string.proteins_name_plural), 1),
                MacroPosition(context.getString(R.string.carbs_name_plural), 1),
                MacroPosition(context.getString(R.string.cholesterol_name), 0),
                MacroPosition(context.getString(R.string.fat_saturated_name_plural), 0),
                MacroPosition(context.getString(R.string.fiber_name_plural), 0),
            )
            // Uruguay has the same plural list as Argentina, with sugar first and saturated fat at
            // 0.
            result[AppConfig.Uruguay.key()] = arrayListOf(
                MacroPosition(context.getString(R.string.sugar_name_plural), 0),
                MacroPosition(context.getString(R.string.fat_monounsaturated_name_plural), 1),
                MacroPosition(context.getString(R.string.fat_name), 2),
                MacroPosition(context.getString(R.string.calorie_name_plural), 0),
                MacroPosition(context.getString(R.string.calories_name_plural), 0),
                MacroPosition(context.getString(R.string.proteins_name_plural), 1),
                MacroPosition(context.getString(R.string.carbs_name_plural), 1),
                MacroPosition(context.getString(R.string.cholesterol_name), 0),
                MacroPosition(context.getString(R.string.fat_saturated_name_plural), 0),
                MacroPosition(context.getString(R.string.fiber_name_plural), 0),
            )
            // Paraguay gets Argentina's plural order here, with saturated fat at 0.
            result[AppConfig.Paraguay.key()] = arrayListOf(
                MacroPosition(context.getString(R.string.sugar_name_plural), 0),
                MacroPosition(context.getString(R.string.fat_monounsaturated_name_plural), 1),
                MacroPosition(context.getString(R.string.fat_name), 2),
                MacroPosition(context.getString(R.string.calorie_name_plural), 0),
                MacroPosition(context.getString(R.string.calories_name_plural), 0),
                MacroPosition(context.getString(R.string.proteins_name_plural), 1),
                MacroPosition(context.getString(R.string.carbs_name_plural), 1),
                MacroPosition(context.getString(R.string.cholesterol_name), 0),
                MacroPosition(context.getString(R.string.fat_saturated_name_plural), 0),
                MacroPosition(context.getString(R.string.fiber_name_plural), 0),
            )
            result[AppConfig.DominicanRepublic.key()] = arrayListOf(
                MacroPosition(context.getString(R.string.calories_name_plural), 0),
                MacroPosition(context.getString(R.string.proteins_name_plural), 1),
                MacroPosition(context.getString(R.string.carbs_name_plural), 1),
                MacroPosition(context.getString(R.string.cholesterol_name), 0),
                MacroPosition(context.getString(R.string.fiber_name_plural), 0),
                MacroPosition(context.getString(R.string.sugar_name_plural), 0),
                MacroPosition(context.getString(R.string.fat_saturated_name_plural), 1),
                MacroPosition(context.getString(R.string.fat_monounsaturated_name_plural), 1),
                MacroPosition(context.getString(R.string.fat_name), 2),
                MacroPosition(context.getString(R.string.calorie_name_plural), 0),
            )
            // Costa Rica has the base order with plural labels.
            result[AppConfig.CostaRica.key()] = arrayListOf(
                MacroPosition(context.getString(R.string.calories_name_plural), 0),
                MacroPosition(context.getString(R.string.proteins_name_plural), 1),
                MacroPosition(context.getString(R.string.carbs_name_plural), 1),
                MacroPosition(context.getString(R.string.cholesterol_name), 0),
                MacroPosition(context.getString(R.string.fiber_name_plural), 0),
                MacroPosition(context.getString(R.string.sugar_name_plural), 0),
                MacroPosition(context.getString(R.string.fat_saturated_name_plural), 1),
                MacroPosition(context.getString(R.string.fat_monounsaturated_name_plural), 1),
                MacroPosition(context.getString(R.string.fat_name), 2),
                MacroPosition(context.getString(R.string.calorie_name_plural), 0),
            )
            // Panama has the base order with plural labels, and fat_name stays singular at 2.
            result[AppConfig.Panama.key()] = arrayListOf(
                MacroPosition(context.getString(R.string.calories_name_plural), 0),
                MacroPosition(context.getString(R.string.proteins_name_plural), 1),
                MacroPosition(context.getString(R.string.carbs_name_plural), 1),
                MacroPosition(context.getString(R.string.cholesterol_name), 0),
                MacroPosition(context.getString(R.string.fiber_name_plural), 0),
                MacroPosition(context.getString(R.string.sugar_name_plural), 0),
                MacroPosition(context.getString(R.string.fat_saturated_name_plural), 1),
                MacroPosition(context.getString(R.string.fat_monounsaturated_name_plural), 1),
                MacroPosition(context.getString(R.string.fat_name), 2),
                MacroPosition(context.getString(R.string.calorie_name_plural), 0),
            )
            // Cuba has the base order with plural labels, ending with calorie_name_plural at 0.
            result[AppConfig.Cuba.key()] = arrayListOf(
                MacroPosition(context.getString(R.string.calories_name_plural), 0),
                MacroPosition(context.getString(R.string.proteins_name_plural), 1),
                MacroPosition(context.getString(R.string.carbs_name_plural), 1),
                MacroPosition(context.getString(R.string.cholesterol_name), 0),
                MacroPosition(context.getString(R.string.fiber_name_plural), 0),
                MacroPosition(context.getString(R.string.sugar_name_plural), 0),
                MacroPosition(context.getString(R.string.fat_saturated_name_plural), 1),
                MacroPosition(context.getString(R.string.fat_monounsaturated_name_plural), 1),
                MacroPosition(context.getString(R.string.fat_name), 2),
                MacroPosition(context.getString(R.string.calorie_name_plural), 0),
            )
            // This stores the base-order plural list, calories first, under
            // AppConfig.Paraguay.key().
            result[AppConfig.Paraguay.key()] = arrayListOf(
                MacroPosition(context.getString(R.string.calories_name_plural), 0),
                MacroPosition(context.getString(R.string.proteins_name_plural), 1),
                MacroPosition(context.getString(R.string.carbs_name_plural), 1),
                MacroPosition(context.getString(R.string.cholesterol_name), 0),
                MacroPosition(context.getString(R.string.fiber_name_plural), 0),
                MacroPosition(context.getString(R.string.sugar_name_plural), 0),
                MacroPosition(context.getString(R.string.fat_saturated_name_plural), 1),
                MacroPosition(context.getString(R.string.fat_monounsaturated_name_plural), 1),
                MacroPosition(context.getString(R.string.fat_name), 2),
                MacroPosition(context.getString(R.string.calorie_name_plural), 0),
            )
            // El Salvador has the base order with plural labels.
            result[AppConfig.ElSalvador.key()] = arrayListOf(
                MacroPosition(context.getString(R.string.calories_name_plural), 0),
                MacroPosition(context.getString(R.string.proteins_name_plural), 1),
                MacroPosition(context.getString(R.string.carbs_name_plural), 1),
                MacroPosition(context.getString(R.string.cholesterol_name), 0),
                MacroPosition(context.getString(R.string.fiber_name_plural), 0),
                MacroPosition(context.getString(R.string.sugar_name_plural), 0),
                MacroPosition(context.getString(R.string.fat_saturated_name_plural), 1),
                MacroPosition(context.getString(R.string.fat_monounsaturated_name_plural), 1),
                MacroPosition(context.getString(R.string.fat_name), 2),
                MacroPosition(context.getString(R.string.calorie_name_plural), 0),
            )
            // Guatemala has the base order with plural labels, 10 entries including cholesterol.
            result[AppConfig.Guatemala.key()] = arrayListOf(
                MacroPosition(context.getString(R.string.calories_name_plural), 0),
                MacroPosition(context.getString(R.string.proteins_name_plural), 1),
                MacroPosition(context.getString(R.string.carbs_name_plural), 1),
                MacroPosition(context.getString(R.string.cholesterol_name), 0),
                MacroPosition(context.getString(R.string.fiber_name_plural), 0),
                MacroPosition(context.getString(R.string.sugar_name_plural), 0),
                MacroPosition(context.getString(R.string.fat_saturated_name_plural), 1),
                MacroPosition(context.getString(R.string.fat_monounsaturated_name_plural), 1),
                MacroPosition(context.getString(R.string.fat_name), 2),
                MacroPosition(context.getString(R.string.calorie_name_plural), 0),
            )
            // Honduras has the base order with plural labels.
            result[AppConfig.Honduras.key()] = arrayListOf(
                MacroPosition(context.getString(R.string.calories_name_plural), 0),
                MacroPosition(context.getString(R.string.proteins_name_plural), 1),
                MacroPosition(context.getString(R.string.carbs_name_plural), 1),
                MacroPosition(context.getString(R.string.cholesterol_name), 0),
                MacroPosition(context.getString(R.string.fiber_name_plural), 0),
                MacroPosition(context.getString(R.string.sugar_name_plural), 0),
                MacroPosition(context.getString(R.string.fat_saturated_name_plural), 1),
                MacroPosition(context.getString(R.string.fat_monounsaturated_name_plural), 1),
                MacroPosition(context.getString(R.string.fat_name), 2),
                MacroPosition(context.getString(R.string.calorie_name_plural), 0),
            )
            result[AppConfig.Nicaragua.key()] = arrayListOf(
                MacroPosition(context.getString(R.string.calories_name_plural), 0),
                MacroPosition(context.getString(R.string.proteins_name_plural), 1),
                MacroPosition(context.getString(R.string.carbs_name_plural), 1),
                MacroPosition(context.getString(R.string.cholesterol_name), 0),
                MacroPosition(context.getString(R.string.fiber_name_plural), 0),
                MacroPosition(context.getString(R.string.sugar_name_plural), 0),
                MacroPosition(context.getString(R.string.fat_saturated_name_plural), 1),
                MacroPosition(context.getString(R.string.fat_monounsaturated_name_plural), 1),
                MacroPosition(context.getString(R.string.fat_name), 2),
                MacroPosition(context.getString(R.string.calorie_name_plural), 0),
            )
            // Bolivia has the base order with plural labels.
            result[AppConfig.Bolivia.key()] = arrayListOf(
                MacroPosition(context.getString(R.string.calories_name_plural), 0),
                MacroPosition(context.getString(R.string.proteins_name_plural), 1),
                MacroPosition(context.getString(R.string.carbs_name_plural), 1),
                MacroPosition(context.getString(R.string.cholesterol_name), 0),
                MacroPosition(context.getString(R.string.fiber_name_plural), 0),
                MacroPosition(context.getString(R.string.sugar_name_plural), 0),
                MacroPosition(context.getString(R.string.fat_saturated_name_plural), 1),
                MacroPosition(context.getString(R.string.fat_monounsaturated_name_plural), 1),
                MacroPosition(context.getString(R.string.fat_name), 2),
                MacroPosition(context.getString(R.string.calorie_name_plural), 0),
            )
            // Venezuela has the base order with plural labels.
            result[AppConfig.Venezuela.key()] = arrayListOf(
                MacroPosition(context.getString(R.string.calories_name_plural), 0),
                MacroPosition(context.getString(R.string.proteins_name_plural), 1),
                MacroPosition(context.getString(R.string.carbs_name_plural), 1),
                MacroPosition(context.getString(R.string.cholesterol_name), 0),
                MacroPosition(context.getString(R.string.fiber_name_plural), 0),
                MacroPosition(context.getString(R.string.sugar_name_plural), 0),
                MacroPosition(context.getString(R.string.fat_saturated_name_plural), 1),
                MacroPosition(context.getString(R.string.fat_monounsaturated_name_plural), 1),
                MacroPosition(context.getString(R.string.fat_name), 2),
                MacroPosition(context.getString(R.string.calorie_name_plural), 0),
            )
            result[AppConfig.UnitedStates.key()] = arrayListOf(
                MacroPosition(context.getString(R.string.calories_name_plural), 0),
                MacroPosition(context.getString(R.string.proteins_name_plural), 1),
                MacroPosition(context.getString(R.string.carbs_name_plural), 1),
                MacroPosition(context.getString(R.string.cholesterol_name), 0),
                MacroPosition(context.getString(R.string.fiber_name_plural), 0),
                MacroPosition(context.getString(R.string.sugar_name_plural), 0),
                MacroPosition(context.getString(R.string.fat_saturated_name_plural), 1),
                MacroPosition(context.getString(R.string.fat_monounsaturated_name_plural), 1),
                MacroPosition(context.getString(R.string.fat_name), 2),
                MacroPosition(context.getString(R.string.calorie_name_plural), 0),
            )
            result[AppConfig.Canada.key()] = arrayListOf(
                MacroPosition(context.getString(R.string.calories_name_plural), 0),
                MacroPosition(context.getString(R.string.proteins_name_plural), 1),
                MacroPosition(context.getString(R.string.carbs_name_plural), 1),
                MacroPosition(context.getString(R.string.cholesterol_name), 0),
                MacroPosition(context.getString(R.string.sugar_name_plural), 0),
                MacroPosition(context.getString(R.string.sodium_name_plural), 1),
                MacroPosition(context.getString(R.string.fat_monounsaturated_name_plural), 1),
                MacroPosition(context.getString(R.string.fat_name), 2),
                MacroPosition(context.getString(R.string.calorie_name_plural), 0),
                MacroPosition(context.getString(R.string.fiber_name_plural), 0),
            )
            result[AppConfig.Australia.key()] = arrayListOf(
                MacroPosition(context.getString(R.string.calorie_name_plural), 0),
                MacroPosition(context.getString(R.string.calories_name_plural), 0),
                MacroPosition(context.getString(R.string.proteins_name_plural), 1),
                MacroPosition(context.getString(R.string.carbs_name_plural), 1),
                MacroPosition(context.getString(R.string.sugar_name_plural), 0),
                MacroPosition(context.getString(R.string.fat_monounsaturated_name_plural), 1),
                MacroPosition(context.getString(R.string.fat_name), 2),
                MacroPosition(context.getString(R.string.sodium_name_plural), 0),
                MacroPosition(context.getString(R.string.fiber_name_plural), 0),
            )
            // Callers cannot hide cholesterol through this map. The only list that lacks it is
            // Australia's, where it was never added.
            return result
        }

    }

}
