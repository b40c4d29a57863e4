/*
 * Translates between unit short codes and localized unit names for meal portions. toDisplayUnit
 * resolves a code, or failing that a name run through normalizeUnitName, to a MeasureUnit and
 * renders it in the requested language. Unknown input passes through unchanged. The other
 * functions build fixed portion-label lists and test for gram or milliliter names.
 */
package app.meal

object UnitUtils {
    fun toDisplayUnit(shortName: String, languages: String): String {
        // A short code matches first. Otherwise a localized name such as GRAMS' English name is
        // normalized back to "g" and matched again. Because when takes the first matching branch,
        // "oz" gives OUNCES_PLURAL and "fl oz" gives FLUID_OUNCE_PLURAL.
        val unit = when (shortName) {
            "g" -> MeasureUnit.GRAMS
            "kg" -> MeasureUnit.KILOGRAMS
            "ml" -> MeasureUnit.MILLILITERS
            "l" -> MeasureUnit.LITERS
            "oz" -> MeasureUnit.OUNCES_PLURAL
            "oz" -> MeasureUnit.OUNCES_SINGULAR
            "fl oz" -> MeasureUnit.FLUID_OUNCE_PLURAL
            "fl oz" -> MeasureUnit.FLUID_OUNCE_SINGULAR
            else -> when (normalizeUnitName(shortName)) {
                "g" -> MeasureUnit.GRAMS
                "kg" -> MeasureUnit.KILOGRAMS
                "ml" -> MeasureUnit.MILLILITERS
                "l" -> MeasureUnit.LITERS
                "oz" -> MeasureUnit.OUNCES_PLURAL
                "oz" -> MeasureUnit.OUNCES_SINGULAR
                "fl oz" -> MeasureUnit.FLUID_OUNCE_PLURAL
                "fl oz" -> MeasureUnit.FLUID_OUNCE_SINGULAR
                else -> null
            }
        }

        // Only the exact string "ES" picks the Spanish name; any other language code, lowercase
        // "es" included, gives the English one.
        return if (unit != null) {
            if (languages == "ES") unit.spanishName()
            else unit.englishName()
        }
        else shortName
    }


    /**
     * Collapses singular and plural names in both languages to one short code, so GRAM's and
     * GRAMS' English names both give "g". Matching is exact and case-sensitive.
     */
    fun normalizeUnitName(name: String): String {
        return when (name) {
            MeasureUnit.GRAMS.spanishName(),
            MeasureUnit.GRAMS.englishName(),
            MeasureUnit.GRAM.spanishName(),
            MeasureUnit.GRAM.englishName() -> "g"
            MeasureUnit.KILOGRAMS.spanishName(),
            MeasureUnit.KILOGRAMS.englishName() -> "kg"
            MeasureUnit.MILLILITERS.spanishName(),
            MeasureUnit.MILLILITERS.englishName(),
            MeasureUnit.MILLILITER.spanishName(),
            MeasureUnit.MILLILITER.englishName() -> "ml"
            MeasureUnit.LITERS.spanishName(),
            MeasureUnit.LITERS.englishName() -> "l"
            MeasureUnit.OUNCES_PLURAL.spanishName(),
            MeasureUnit.OUNCES_PLURAL.englishName() -> "oz"
            MeasureUnit.OUNCES_SINGULAR.spanishName(),
            MeasureUnit.OUNCES_SINGULAR.englishName() -> "oz"
            MeasureUnit.FLUID_OUNCE_PLURAL.spanishName(),
            MeasureUnit.FLUID_OUNCE_PLURAL.englishName() -> "fl oz"
            MeasureUnit.FLUID_OUNCE_SINGULAR.spanishName(),
            MeasureUnit.FLUID_OUNCE_SINGULAR.englishName() -> "fl oz"
            else -> name // fallback to original if unknown
        }
    }

        /**
         * Ten fixed labels, each "100 " plus a name, covering grams, ounces, milliliters and fluid
         * ounces in both languages.
         */
        fun getPortionSuggestions(): List<String> {

            val recipeUnit = listOf(
                // Sólidos
                "100 ${MeasureUnit.GRAMS.spanishName()}",
                "100 ${MeasureUnit.GRAMS.englishName()}",
                "100 ${MeasureUnit.OUNCES_PLURAL.englishName()}",
                "100 ${MeasureUnit.OUNCES_PLURAL.spanishName()}",
                // Líquidos
                "100 ${MeasureUnit.MILLILITERS.spanishName()}",
                "100 ${MeasureUnit.MILLILITERS.englishName()}",
                "100 ${MeasureUnit.FLUID_OUNCE_PLURAL.spanishName()}",
                "100 ${MeasureUnit.FLUID_OUNCE_PLURAL.englishName()}",
                "100 ${MeasureUnit.FLUID_OUNCE_SINGULAR.englishName()}",
                "100 ${MeasureUnit.FLUID_OUNCE_SINGULAR.spanishName()}"
            )

            return recipeUnit
        }

    /**
     * Builds one "100 <shortName>" label per MeasureUnit entry, in declaration order.
     */
    fun getAllPortionLabels(): ArrayList<String> {
        return MeasureUnit.values().map { unit ->
            "100 ${unit.shortName}"
        } as ArrayList<String>
    }

    /**
     * True only for an exact singular or plural gram or milliliter name in either language.
     */
    fun isGramOrMilliliter(name: String): Boolean {
        return when (name) {
            MeasureUnit.GRAM.spanishName(),
            MeasureUnit.GRAMS.spanishName(),
            MeasureUnit.MILLILITER.spanishName(),
            MeasureUnit.MILLILITERS.spanishName(),
            MeasureUnit.GRAM.englishName(),
            MeasureUnit.GRAMS.englishName(),
            MeasureUnit.MILLILITER.englishName(),
            MeasureUnit.MILLILITERS.englishName() -> true
            else -> false
        }
    }
}
