package app.meal

/**
 * The weight and volume units of a serving. [shortName] is what a serving stores as its unit and
 * in its name ("100 g"); the English and Spanish names are what the serving texts show.
 */
enum class MeasureUnit(
    val shortName: String,
    private val english: String,
    private val spanish: String,
    private val englishSingular: String,
    private val englishPlural: String,
) {
    GRAM("g", "gram", "gramo", "gram", "grams"),
    GRAMS("g", "grams", "gramos", "gram", "grams"),
    KILOGRAMS("kg", "kilograms", "kilogramos", "kilogram", "kilograms"),
    MILLILITER("ml", "milliliter", "mililitro", "milliliter", "milliliters"),
    MILLILITERS("ml", "milliliters", "mililitros", "milliliter", "milliliters"),
    LITERS("l", "liters", "litros", "liter", "liters"),
    OUNCES_SINGULAR("oz", "ounce", "onza", "ounce", "ounces"),
    OUNCES_PLURAL("oz", "ounces", "onzas", "ounce", "ounces"),
    FLUID_OUNCE_SINGULAR("fl oz", "fluid ounce", "onza líquida", "fluid ounce", "fluid ounces"),
    FLUID_OUNCE_PLURAL("fl oz", "fluid ounces", "onzas líquidas", "fluid ounce", "fluid ounces");

    /** The stored unit; [abbreviation] is the same short name. */
    val value: String get() = shortName
    val abbreviation: String get() = shortName
    val displayName: String get() = english

    fun englishName(): String = english
    fun spanishName(): String = spanish
    fun singularName(): String = englishSingular
    fun pluralName(): String = englishPlural
    fun unitName(): String = shortName
    fun unitKey(): String = shortName
    fun label(): String = shortName

    companion object {
        /** The unit name for [shortName] in [language] ("ES" or English); unknown names unchanged. */
        fun toDisplayUnit(shortName: String, language: String): String = UnitUtils.toDisplayUnit(shortName, language)

        /** "100 <unit>" for every unit. */
        fun getAllPortionLabels(): ArrayList<String> = UnitUtils.getAllPortionLabels()

        /** The short name of a unit given by any of its names; unknown names unchanged. */
        fun shortNameFor(name: String): String = UnitUtils.normalizeUnitName(name)

        /** The full name in [language] of a unit given by any of its names; unknown names unchanged. */
        fun fullNameFor(name: String, language: String): String = toDisplayUnit(shortNameFor(name), language)
    }
}
