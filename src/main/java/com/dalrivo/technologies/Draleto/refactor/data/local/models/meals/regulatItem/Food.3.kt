package com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem

import app.meal.MeasureUnit
import app.notifications4.applyLocaleContext
import android.content.Context
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems.Serving
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.regulatItem.NutritionLabel
import java.io.Serializable

open class Food : RegularItem(), Serializable {

    fun fetchListServingFromGeneralSearchForIngridient() {
        val listServings = mutableListOf<Serving>()
        try {
            val defaultServing = servings.first()
            listServings += defaultServing
            when (defaultServing.unit) {
                "g" -> {
                    // Names are matched as exact strings, so a default named "100 gramos" or with
                    // other spacing still gets a separate 100 g entry.
                    if (defaultServing.name != "100 g") listServings += Serving(
                        name = "100 g",
                        quantity = 100.0
                    )
                    // When the default is already one gram it is renamed to "g" instead of adding
                    // a duplicate gram serving.
                    if (defaultServing.name != "1 gramo") listServings += Serving(
                        name = "g",
                        quantity = 1.0
                    )
                    else defaultServing.name = "g"
                    // This runs after the rename above, so a default that was "1 gramo" is now "g"
                    // and falls to the else branch.
                    if (defaultServing.name == "onzas" || defaultServing.name == "oz"  || defaultServing.name == "1 onza") {
                        defaultServing.name = "oz"
                    } else {
                        listServings += Serving(
                            name = "oz",
                            quantity = 1.0,
                            unit = "oz"
                        )
                    }
                }

                "oz" -> {
                    println("ingedient oz")
                }

                else -> {
                    // Both accented and unaccented spellings are treated as the same 100 ml
                    // default.
                    if (defaultServing.name != "100 mililítros" && defaultServing.name != "100 mililitros") {
                        listServings += Serving(
                            name = "100 ml",
                            quantity = 100.0,
                            unit = MeasureUnit.MILLILITER.unitKey()
                        )
                    } else {
                        defaultServing.name = "100 ml"
                    }
                    if (defaultServing.name != "1 mililítro") listServings += Serving(
                        name = "ml",
                        quantity = 1.0,
                        unit = MeasureUnit.MILLILITER.unitKey()
                    )
                    if (defaultServing.name == "1 onzas líquidas" || defaultServing.name == "1 onza líquida" ) {
                        defaultServing.name = "fl oz"
                    } else {
                        listServings += Serving(
                            name = "fl oz",
                            quantity = 1.0,
                            unit = "fl_oz"
                        )
                    }
                }
            }
            // Cup and tablespoon servings are dropped from every result, including the default
            // serving if its name matches one of them.
            listServings.removeIf { it.name.compareIds(ServingsCustomValues.cupFullName) }
            listServings.removeIf { it.name.compareIds(ServingsCustomValues.tablespoonFullName) }

            val selectedServing = listServings.firstOrNull { it.isSelected }
            // Exactly one serving should end up selected; when none is, the first remaining
            // serving is selected, and an empty list is left as is.
            if (selectedServing == null) listServings.firstOrNull()?.isSelected = true

        } catch (e: Exception) {
            println(e)
            println(servings)
            listServings += servings
        } finally {
            // Both lists are replaced even on failure, so servings and servingsCustom always hold
            // the same entries afterwards.
            servings = listServings.toList()
            servingsCustom = listServings.toList()
        }
    }

    fun fetchNameResourceCategoryV2() =
        getFoodCategoryNameResource(foodCategory, category)

    fun fetchNutritionAnalysis(
        contextFragment: Context,
        user: User
    ): ArrayList<String> {
        try {

            val advises = ArrayList<String>()
            val label = nutritionLabel
            val ctx = contextFragment.applyLocaleContext(user.language)

            //calories
            if(servingUnit == "ml") {
                // Label values are multiplied by 100, so they appear to be per gram or millilitre;
                // 0.15 kcal becomes 15 per 100 ml and counts as low.
                if (label.calories * 100 <= 20) advises += ctx.getString(R.string.label_low_calories)
                else if (label.calories * 100 >= 100) advises += ctx.getString(R.string.label_high_calories)
            } else {
                if (label.calories * 100 <= 40) advises += ctx.getString(R.string.label_low_calories)
                else if (label.calories * 100 >= 400) advises += ctx.getString(R.string.label_high_calories)
            }


            //proteins
            if (label.proteins * 4 / label.calories >= 0.20 && label.proteins * 100 >= 5) advises += ctx.getString(R.string.label_proteins)

            //carbs
            if (label.carbs * 4 / label.calories <= 0.25) advises += ctx.getString(R.string.label_low_carbs)

            //sugars
            label.sugars?.let { sugar ->
                if (sugar < 99999.0) {
                    if (servingUnit == "ml") {
                        if (sugar * 100 <= 2.5) advises += ctx.getString(R.string.label_low_sugars)
                        else if (sugar * 100 >= 6) advises += ctx.getString(R.string.label_excesive_per_portion_sugars)
                    } else if (sugar * 100 <= 5) advises += ctx.getString(R.string.label_low_sugars)
                    else if (sugar * 100 >= 22.5) advises += ctx.getString(R.string.label_excesive_per_portion_sugars)
                }
            }

            //fiber
            label.fiber?.let { fiber ->
                if (fiber < 99999.0) {
                    if (fiber * 100 >= 6) advises += ctx.getString(R.string.label_high_fiber)
                    else if (fiber * 100 >= 3) advises += ctx.getString(R.string.label_source_high_fiber)
                }
            }

            //available carbs
            val sugarIfExistLabel = if ((label.fiber ?: 0.0) >= 99999.0) 0.0 else label.fiber ?: 0.0
            val availableCarbs = label.carbs - sugarIfExistLabel
            // Example: 10 kcal with 0.2 g available carbs gives 0.8 <= 1.0, so it is flagged as
            // low.
            if (availableCarbs * 4 <= label.calories * 0.1) advises += ctx.getString(R.string.label_low_available_carbs)

            //total fats
            if(servingUnit == "ml") {
                if (label.fats * 100 <= 1.5) advises += ctx.getString(R.string.label_low_fats)
            } else if (label.fats * 100 <= 3) advises += ctx.getString(R.string.label_low_fats)

            //fatty acids
            val transFatsEvaluate = if ((label.transFats ?:0.0) >= 99999.0) 0.0 else label.transFats ?: 0.0
            label.satFats?.let { satFat ->
                if (satFat != 99999.0) {
                    if(servingUnit == "ml") {
                        if ((transFatsEvaluate * 100 + satFat * 100) <= 0.75) advises += ctx.getString(R.string.label_low_fats_high_saturated)
                        else if ((transFatsEvaluate * 100 + satFat * 100) >= 5 && satFat * 9 > label.calories * 0.1) advises += ctx.getString(R.string.label_high_fats_high_saturated)
                    } else if ((transFatsEvaluate * 100 + satFat * 100) <= 1.5) advises += ctx.getString(R.string.label_low_fats_high_saturated)
                    else if ((transFatsEvaluate * 100 + satFat * 100) >= 5 && satFat * 9 > label.calories * 0.1) advises += ctx.getString(R.string.label_high_fats_high_saturated)
                }
            }

            //trans fats
            label.transFats?.let { transFat ->
                if(transFat < 99999.0){
                    // The calories > 0 guard keeps a zero-calorie food from always passing the 1%
                    // threshold.
                    if (transFat * 9 >= label.calories * 0.01 && label.calories > 0) advises += ctx.getString(R.string.label_with_traansfats)
                }
            }

            //sodium
            if (user.country == "ES") {
                label.salt?.let { salt ->
                    if (salt != 0.0 && salt < 99999.0) {
                        // Salt is converted to sodium in milligrams per 100; example: 0.003 g salt
                        // gives 120 and counts as low.
                        val totalSalt = ((salt / 2.5) * 1000) * 100
                        if (totalSalt <= 120) advises += ctx.getString(R.string.label_low_sodium)
                        else if (totalSalt >= 600) advises += ctx.getString(R.string.label_high_sodium)
                    } else {
                        label.sodium?.let { sodium ->
                            if(sodium < 99999.0){
                                val totalSodium = sodium * 100
                                if (totalSodium <= 120) advises += ctx.getString(R.string.label_low_sodium)
                                else if (totalSodium >= 600) advises += ctx.getString(R.string.label_high_sodium)
                            }
                        }
                    }
                }
            } else {
                label.sodium?.let { sodium ->
                    if(sodium < 99999.0){
                        val totalSodium = sodium * 100
                        // Outside ES the same thresholds use the _api strings.
                        if (totalSodium <= 120) advises += ctx.getString(R.string.label_low_sodium_api)
                        else if (totalSodium >= 600) advises += ctx.getString(R.string.label_high_sodium_api)
                    }
                }
            }

            return advises
        } catch (e: Exception) {
            // Any failure during analysis yields no advice at all, not a partial list.
            return arrayListOf()
        }
    }

}
