/*
 * Holds the nutrition values of one food or meal, along with helpers that judge amounts against
 * targets and choose between sodium and salt. An optional value is absent when it is null or
 * 99999.0; init turns that sentinel into null, but the readers still check for both. The choice
 * between salt and sodium depends on whether the country code is in
 * AppHelper.europeanCountryCodes: European codes get salt in g and all others get sodium in mg,
 * with one converted from the other when only one is present. The range checks first ask an
 * external evaluator and use fixed bands only when it returns null.
 */
package com.dalrivo.technologies.Draleto.refactor.data.modelsViews.regulatItem

import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.NutritionLabelModel
import app.calorie.macros.formatNutrient
import app.helpers.AppHelper
import macros.evaluateMacro
import nutrients.BannerCallback
import nutrition.nutrients.NutrientCategory
import nutrients.NutrientLabelResult
import app.widgets.MacroType
import app.widgets.RangeStatus
import java.io.Serializable
import nutrition.nutrients.compiled.f0

/**
 * Calories and the three main macros are never null; the other fields are optional. When nutrients
 * is set, its sodium and salt size values take priority over the plain fields in selectedSodium
 * and selectedSalt.
 */
data class NutritionLabel(
    var calories: Double =  0.0,
    var proteins: Double =  0.0,
    var fats: Double =  0.0,
    var satFats: Double? =  null,
    var transFats: Double? = null,
    var carbs: Double =  0.0,
    var sugars: Double? = null,
    var fiber: Double? =  null,
    var sodium: Double? = null,
    var salt: Double? = null,
    val nutrients: Nutrients? = null
): Serializable {
    /**
     * Runs only at construction, so assigning 99999.0 to one of these vars later leaves the
     * sentinel in place; that is why other methods still compare against DEFAULT_NULL_VALUE. The
     * four non-null fields are not checked.
     */
    init {
        if (transFats == DEFAULT_NULL_VALUE) transFats = null
        if (sugars == DEFAULT_NULL_VALUE) sugars = null
        if (fiber == DEFAULT_NULL_VALUE) fiber = null
        if (sodium == DEFAULT_NULL_VALUE) sodium = null
        if (salt == DEFAULT_NULL_VALUE) salt = null
        if (satFats == DEFAULT_NULL_VALUE) satFats = null

    }
    companion object {
        /**
         * Sentinel that this class treats as an absent value wherever it compares against it.
         */
        const val DEFAULT_NULL_VALUE = 99999.0

        // Función para calcular el límite inferior para calorías (-10%)
        fun calculateCaloriesLowerBound(target: Double): Double {
            // Example: a target of 2000 gives 1800 here and 2200 from the upper bound.
            return target * 0.90
        }

        // Función para calcular el límite superior para calorías (+10%)
        fun calculateCaloriesUpperBound(target: Double): Double {
            return target * 1.10
        }

        // Función para calcular el límite inferior con la lógica de rango
        fun calculateMacroLowerBound(target: Double): Double {
            // The half-width is 20% of the target, capped at 25. Example: target 100 gives
            // 80..120; target 200 gives 40, capped to 25, so 175..225.
            return target - minOf((target * 0.20), 25.0)
        }

        // Función para calcular el límite superior con la lógica de rango
        fun calculateMacroUpperBound(target: Double): Double {
            return target + minOf((target * 0.20), 25.0)
        }

        fun fetchSodiumValue(
            country: String,
            sodium: Double?,
            salt: Double?,
        ): Double {
            // A non-zero sodium wins outright. Past this point sodium is 0 or null, so sodiumValue
            // is 0.0 and the result comes from salt.
            if (sodium != 0.0 && sodium != null)
                return sodium

            val sodiumValue = if (sodium != DEFAULT_NULL_VALUE && sodium != null) sodium else 0.0
            val saltValue = if (salt != DEFAULT_NULL_VALUE && salt != null) salt else 0.0

            // Salt is converted here, so 1.27 g gives 500 mg. A salt that is null, zero or the
            // sentinel yields 0.0.
            return when {
                sodiumValue > saltValue -> sodiumValue
                else -> salt?.let {
                    // Convertir sal a sodio (g -> mg)
                    (saltValue / 2.54) * 1000
                } ?: 0.0
            }
        }

        /**
         * Returns the formatted value, its unit, and true when that value is sodium. European
         * codes get salt in g and all others get sodium in mg; a null or sentinel value shows
         * "n/d". Only the maxFour flag differs between the two formatNutrient calls.
         */
        fun fetchSodiumOrSaltLabel(
            sodium: Double?,
            salt: Double?,
            country: String,
        ): Triple<String, String, Boolean> {
            val naValue = "n/d"

            val isInEuropeanCountry =
                AppHelper.europeanCountryCodes
                    .any { it == country }

            return if (isInEuropeanCountry) {
                val saltValueResult =
                    when {
                        salt != null && salt != DEFAULT_NULL_VALUE -> {
                            formatNutrient(
                                salt,
                                13,
                                maxFour = false,
                            )
                        }

                        else -> {
                            naValue
                        }
                    }
                Triple(saltValueResult, "g", false)
            } else {
                val sodiumValueResult =
                    when {
                        sodium != null && sodium != DEFAULT_NULL_VALUE -> {
                            formatNutrient(
                                sodium,
                                13,
                                maxFour = true,
                            )
                        }

                        else -> {
                            naValue
                        }
                    }
                Triple(sodiumValueResult, "mg", true)
            }
        }

        fun fetchSaltValue(
            country: String,
            sodium: Double?,
            salt: Double?,
        ): Double {
            // Mirror of fetchSodiumValue: a non-zero salt returns at once. Otherwise a positive
            // sodium is converted, so 1000 mg gives 2.54 g, and anything else gives 0.0.
            if (salt != 0.0 && salt != null)
                return salt
            val sodiumValue = if (sodium != DEFAULT_NULL_VALUE && sodium != null) sodium else 0.0
            val saltValue = if (salt != DEFAULT_NULL_VALUE && salt != null) salt else 0.0

            return when {
                sodiumValue > saltValue -> {
                    // Convertir sodio a sal (mg -> g)
                    (sodiumValue * 2.54) / 1000
                }
                else -> {
                    // Salt is 0 or null here, so this yields 0.0.
                    salt ?: 0.0
                }
            }
        }

        fun isCaloriesInRange(
            actual: Double?,
            target: Double?,
        ): RangeStatus {
            if (actual == null || target == null) return RangeStatus.UNKNOWN

            // A non-null result from NutrientCategory.CALORIES.evaluate decides through its m0
            // result. Otherwise the ±10% band applies: with target 2000, an actual of 2300 gives
            // TOO_HIGH.
            val status = NutrientCategory.CALORIES.evaluate(actual, target)
            if (status != null) return status.m0()

            val lower = calculateCaloriesLowerBound(target)
            val upper = calculateCaloriesUpperBound(target)

            // The final else is reached only for NaN, which fails all three comparisons.
            return when {
                actual in lower..upper -> RangeStatus.IN_RANGE
                actual < lower -> RangeStatus.TOO_LOW
                actual > upper -> RangeStatus.TOO_HIGH
                else -> RangeStatus.UNKNOWN
            }
        }

        fun isMacroInRange(
            actual: Double?,
            target: Double?,
            macroEnum: MacroType,
        ): RangeStatus {
            if (actual == null || target == null) return RangeStatus.UNKNOWN

            val lower = calculateMacroLowerBound(target)
            val upper = calculateMacroUpperBound(target)

            // The evaluator's result takes precedence. A null result falls back to the ±20% band,
            // capped at 25; for example, target 100 with actual 70 gives TOO_LOW.
            val status = macroEnum.evaluateMacro(
                actual = actual,
                target = target,
            )
            // A BannerCallback maps through its label's f0 result, and a NutrientLabelResult
            // through its level's m0 result. A null at either step, or any other result type,
            // gives UNKNOWN.
            when (status) {
                null -> {
                    return when {
                        actual in lower..upper -> RangeStatus.IN_RANGE
                        actual < lower -> RangeStatus.TOO_LOW
                        actual > upper -> RangeStatus.TOO_HIGH
                        else -> RangeStatus.UNKNOWN
                    }
                }

                is BannerCallback -> {
                    return status.label?.f0() ?: RangeStatus.UNKNOWN
                }
                is NutrientLabelResult -> {
                    return (status as? NutrientLabelResult)
                        ?.level
                        ?.m0()
                        ?: RangeStatus.UNKNOWN
                }
                else -> {
                    return RangeStatus.UNKNOWN
                }
            }
        }

        fun isAboveMinimum(
            actual: Double?,
            target: Double?,
            macroEnum: MacroType,
        ): RangeStatus {
            if (actual == null || target == null) return RangeStatus.UNKNOWN

            // Only a floor matters here. With no evaluator result, an actual at or above the
            // target is IN_RANGE and anything below it is LOW, not TOO_LOW; for example, target 25
            // with actual 20 gives LOW.
            val status = macroEnum.evaluateMacro(actual, target) 

            return when (status) {
                null -> if (actual >= target) RangeStatus.IN_RANGE else RangeStatus.LOW
                is BannerCallback -> status.label?.f0() ?: RangeStatus.UNKNOWN
                is NutrientLabelResult -> status.level?.m0() ?: RangeStatus.UNKNOWN
                else -> RangeStatus.UNKNOWN
            }
        }

        fun isBelowMaximum(
            actual: Double?,
            target: Double?,
            macroEnum: MacroType,
        ): RangeStatus {
            
            if (target == null) return RangeStatus.UNKNOWN

            
            // Only the target must be present. A null actual counts as 0.0 in the fallback, but
            // the evaluator still receives the raw actual.
            val safeActual = actual ?: 0.0 // <- Tratamos null como 0.0

            val status = macroEnum.evaluateMacro(actual,target)

            return when (status) {
                // Up to the target is IN_RANGE, up to 1.5 times the target is HIGH, and anything
                // beyond is TOO_HIGH. With target 50, an actual of 60 gives HIGH and 80 gives
                // TOO_HIGH.
                null -> when {
                    safeActual <= target -> RangeStatus.IN_RANGE
                    safeActual <= target * 1.5 -> RangeStatus.HIGH
                    else -> RangeStatus.TOO_HIGH
                }
                is BannerCallback -> status.label?.f0() ?: RangeStatus.UNKNOWN
                is NutrientLabelResult -> status.level?.m0() ?: RangeStatus.UNKNOWN
                else -> RangeStatus.UNKNOWN
            }
        }
        fun isSodium(country: String): Boolean {
            // True when the country code is outside europeanCountryCodes, which matches the branch
            // where the label methods use sodium in mg.
            return AppHelper.europeanCountryCodes.any { it == country }.not()
        }

    }

    /**
     * Divides every macro and optional field by size to get a per-item average, but copies
     * calories unchanged; fetchPromForDashboardCalories does the reverse. Null optionals stay
     * null, and nutrients is not carried over. A size of 0 gives Infinity or NaN rather than an
     * exception, because the division is done on Double.
     */
    fun  fetchPromForDashboard(size: Int): NutritionLabel {
        return NutritionLabel(
            calories = this.calories,
            proteins = this.proteins / size.toDouble(),
            fats = this.fats / size.toDouble(),
            satFats = this.satFats?.div(size.toDouble()),
            transFats = this.transFats?.div(size.toDouble()),
            carbs = this.carbs / size.toDouble(),
            sugars = this.sugars?.div(size.toDouble()),
            fiber = this.fiber?.div(size.toDouble()),
            sodium = this.sodium?.div(size.toDouble()),
            salt = this.salt?.div(size.toDouble())
        )
    }
    /**
     * Example: calories of 3000 with size 3 gives 1000, and every other field is copied as is.
     */
    fun  fetchPromForDashboardCalories(size: Int): NutritionLabel {
        return NutritionLabel(
            calories = this.calories / size,
            proteins = this.proteins,
            fats = this.fats,
            satFats = this.satFats,
            transFats = this.transFats,
            carbs = this.carbs,
            sugars = this.sugars,
            fiber = this.fiber,
            sodium = this.sodium,
            salt = this.salt
        )
    }

    /**
     * Unlike the companion version, this reads selectedSalt and selectedSodium, so nutrients
     * overrides the plain fields and a missing value is converted from the other one. It returns
     * only the value text and the unit.
     */
    fun fetchSodiumOrSaltLabel(country: String): Pair<String, String> {
        val naValue = "n/d"
        val isInEuropeanCountry = AppHelper.europeanCountryCodes.any { it == country }

        if (isInEuropeanCountry) {
            val saltValue = when {
                this.selectedSalt != null  && this.selectedSalt != DEFAULT_NULL_VALUE -> formatNutrient(this.selectedSalt!!, 13, maxFour = false)
                else -> naValue
            }
            return Pair(saltValue, "g")
        } else {
            val sodiumValue = when {
                this.selectedSodium != null  && this.selectedSodium != DEFAULT_NULL_VALUE -> formatNutrient(this.selectedSodium!!, 13, maxFour = true)
                else -> naValue
            }
            return Pair(sodiumValue, "mg")
        }
    }

    /**
     * Gives the raw number in the region's unit, or null when that value is missing or equals the
     * sentinel.
     */
    fun fetchSodiumOrSaltValue(country: String): Double? {
        val isInEuropeanCountry = AppHelper.europeanCountryCodes.any { it == country }

        return if (isInEuropeanCountry) {
            this.selectedSalt?.takeIf { it != DEFAULT_NULL_VALUE }
        } else {
            this.selectedSodium?.takeIf { it != DEFAULT_NULL_VALUE }
        }
    }

    fun fetchSodiumValue(country: String): Double? {
        // Missing or sentinel fields count as 0.0 for the comparison.
        val sodiumValue = if (this.sodium == DEFAULT_NULL_VALUE) 0.0 else this.sodium ?: 0.0
        val saltValue = if (this.salt == DEFAULT_NULL_VALUE) 0.0 else this.salt ?: 0.0

        val isInEuropeanCountry = AppHelper.europeanCountryCodes.any { it == country }

        // European codes return sodium when it is larger, otherwise this.salt converted, and a
        // null salt stays null. Other codes convert salt when it is larger, otherwise return
        // this.sodium. On a tie the European branch converts salt and the other branch returns
        // sodium. Example: sodium 0 and salt 1.27 gives 500 in both branches.
        return if (isInEuropeanCountry) {
            when {
                sodiumValue > saltValue -> sodiumValue
                else -> this.salt?.let {
                    // Convertir sal a sodio (g -> mg)
                    (it / 2.54) * 1000
                }
            }
        } else {
            when {
                saltValue > sodiumValue -> {
                    // Convertir sal a sodio (g -> mg)
                    (saltValue / 2.54) * 1000
                }
                else -> this.sodium
            }
        }
    }

    val selectedSodium: Double?
        get() {
            // Values from nutrients take priority over the plain fields, and only positive values
            // count as present. Example: sodium null and salt 2.54 gives 1000; sodium 0 and salt
            // null gives 0.0.
            val sodiumFromNutrients = this.nutrients?.sodium?.size ?: this.sodium
            val saltFromNutrients = this.nutrients?.salt?.size ?: this.salt

            return when {
                // Caso 1: Sodio es válido y mayor a 0
                sodiumFromNutrients != null  && sodiumFromNutrients > 0 -> sodiumFromNutrients

                // Caso 2: Sodio no es válido pero salt sí, entonces se convierte
                saltFromNutrients != null  && saltFromNutrients > 0 -> (saltFromNutrients / 2.54) * 1000

                // Caso 3: Alguno es 0
                sodiumFromNutrients == 0.0 || saltFromNutrients == 0.0 -> 0.0

                // Caso 4: Ambos son null o inválidos
                else -> null
            }
        }

    val selectedSalt: Double?
        get() {
            // Same priority as selectedSodium, but with salt first. A sodium of 500 with no salt
            // gives 1.27.
            val saltFromNutrients = this.nutrients?.salt?.size ?: this.salt
            val sodiumFromNutrients = this.nutrients?.sodium?.size ?: this.sodium

            return when {
                // Caso 1: Salt es válido y mayor a 0
                saltFromNutrients != null && saltFromNutrients > 0 -> saltFromNutrients

                // Caso 2: Sodium es válido pero salt no, entonces se convierte
                sodiumFromNutrients != null && sodiumFromNutrients > 0 -> (sodiumFromNutrients * 2.54) / 1000

                // Caso 3: Alguno es 0
                sodiumFromNutrients == 0.0 || saltFromNutrients == 0.0 -> 0.0

                // Caso 4: Ambos son null o inválidos
                else -> null
            }
        }

    fun sumNutritionLabel(nutritionLabel: NutritionLabel): NutritionLabel {
        // Mutates both labels: nulls in the optional fields of the argument and of this become 0.0
        // and stay that way after the call. Because of this, the let/plus chains below never yield
        // null, so every optional field of the result is a number. nutrients is not summed, and
        // the result has none.
        if (nutritionLabel.satFats == null) nutritionLabel.satFats = 0.0
        if (nutritionLabel.transFats == null) nutritionLabel.transFats = 0.0
        if (nutritionLabel.sugars == null) nutritionLabel.sugars = 0.0
        if (nutritionLabel.fiber == null) nutritionLabel.fiber = 0.0
        if (nutritionLabel.sodium == null) nutritionLabel.sodium = 0.0
        if (nutritionLabel.salt == null) nutritionLabel.salt = 0.0

        if (this.satFats == null) this.satFats = 0.0
        if (this.transFats == null) this.transFats = 0.0
        if (this.sugars == null) this.sugars = 0.0
        if (this.fiber == null) this.fiber = 0.0
        if (this.sodium == null) this.sodium = 0.0
        if (this.salt == null) this.salt = 0.0
        return NutritionLabel(
            calories = this.calories + nutritionLabel.calories,
            proteins = this.proteins + nutritionLabel.proteins,
            fats = this.fats + nutritionLabel.fats,
            satFats = nutritionLabel.satFats?.let { this.satFats?.plus(it) },
            transFats = nutritionLabel.transFats?.let { this.transFats?.plus(it) },
            carbs = this.carbs + nutritionLabel.carbs,
            sugars = nutritionLabel.sugars?.let { this.sugars?.plus(it) },
            fiber = nutritionLabel.fiber?.let { this.fiber?.plus(it) },
            sodium = nutritionLabel.sodium?.let { this.sodium?.plus(it) },
            salt = nutritionLabel.salt?.let { this.salt?.plus(it) }
        )
    }

    /**
     * Passes the ten values by position, so their order must follow the NutritionLabelModel
     * constructor. nutrients is not included.
     */
    fun toModel(): NutritionLabelModel {
        return NutritionLabelModel(
            calories,
            proteins,
            fats,
            satFats,
            transFats,
            carbs,
            sugars,
            fiber,
            sodium,
            salt
        )
    }
}
