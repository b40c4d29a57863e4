/*
 * Serving models one selectable food portion: a display name that may start with a quantity ("100
 * g", "2 cups"), a size, a unit string and selection/custom flags. Companion functions build
 * serving lists from stored maps, remove duplicates from a list and keep one serving selected, and
 * size palm or fist portions from a height value. Instance members split the quantity from the
 * name, decide whether a serving is a default gram/millilitre/ounce one, and convert between grams
 * and ounces or millilitres and fluid ounces by returning new Serving objects. Several members
 * change the serving in place (name, size, unit, isSelected), so every holder of the same object
 * sees those changes.
 */
package com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems

import android.content.Context
import android.text.TextUtils
import android.util.Log
import androidx.annotation.Keep
import com.google.firebase.firestore.DocumentSnapshot as DocumentSnapshot2
import app.meal.MeasureUnit
import app.util.UnitConverter
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.Preferences
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.regulatItem.PlannerFood
import java.io.Serializable
import mathutil.ContextUtils
import app.notifications4.ViewExtensions
import mathutil.StringUtils

/**
 * All properties are var, so equality and hash code change when a serving is edited. Kotlin's
 * generated equals, hashCode and toString are replaced by the explicit overrides further down.
 */
@Keep
data class Serving(
    var name: String,
    var size: Double,
    var unit: String = MeasureUnit.GRAM.unitName(),
    var type: String = "number",
    var isSelected: Boolean = false,
    var isCustomServing: Boolean = false,
) : Serializable {

    /** [isSelected] under the name the serving lists set it by. */
    var selected: Boolean
        /**
         * The JvmName renames are required: isSelected already compiles to setSelected(), so an
         * unrenamed setter for this property would clash with it on the JVM.
         */
        @JvmName("readSelected") get() = isSelected
        @JvmName("writeSelected") set(value) { isSelected = value }


    companion object {

        const val SERVING_GRAMS_ES = "gramos"
        const val SERVING_GRAM_ES = "gramo"
        const val SERVING_MILILITERS_ES = "mililitros"
        const val SERVING_MILILITER_ES = "mililitro"
        const val SERVING_1_FL_OZ = "1 fl oz"
        const val SERVING_1_OZ = "1 oz"
        const val SERVING_100_OZ = "100 oz"
        const val SERVING_100_FL_OZ = "100 fl oz"
        const val SERVING_100_GRAMOS = "100 gramos"
        const val SERVING_100_MILILITERS_ES = "100 mililitros"
        const val SERVING_ONE_MILILITERS_ES = "1 mililitros"
        const val SERVING_ONE_MILILITER_ES = "1 mililitro"
        const val SERVING_100_G = "100 g"
        const val SERVING_G = "g"
        const val SERVING_OZ = "oz"
        const val SERVING_100_ML = "100 ml"
        const val SERVING_ML = "ml"
        const val SERVING_FL_OZ = "fl oz"

        /**
         * Reads the "servings" array of a stored document as a list of maps. If the field is
         * missing or has another shape, the unchecked cast throws. A missing size becomes 1.0, and
         * a non-numeric size throws NumberFormatException. Only the text "true" (any case) selects
         * a serving. isCustomServing is never read, so every result has it false.
         */
        fun fetchServingsFromDailyItemsDocumentSnapshot(doc: DocumentSnapshot2): List<Serving> {
            val servingsFromDailyItemsDoc = doc.get("servings") as ArrayList<HashMap<String, Any?>>
            val newSevings: ArrayList<Serving> = arrayListOf()

            for (newServing in servingsFromDailyItemsDoc) {
                val serving = Serving(
                    name = newServing["name"]?.toString() ?: "",
                    size = newServing["size"]?.toString()?.toDouble() ?: 1.0,
                    unit = newServing["unit"]?.toString() ?: "",
                    type = newServing["type"]?.toString() ?: "",
                    isSelected = newServing["isSelected"]?.toString()?.toBoolean() ?: false,
                )
                newSevings.add(serving)
            }

            return newSevings
        }

        /**
         * Returns a list without repeats, built from deep copies so that normalising names does
         * not touch the caller's objects. Custom servings count as repeats only when both name and
         * size match. Other servings count as repeats when their quantity-free names match. Among
         * non-repeats, "100 g", "100 ml" and "1 oz" are always dropped, and default-unit servings
         * are dropped when their size is above 1.0. When a kept base name has a selected copy,
         * that copy is added in its place. servings.first() throws on an empty list.
         */
        fun fetchServingNoRepetitives(servings: List<Serving>): List<Serving> {
            var servingsCopied =
                servings.map { ViewExtensions.deepCopySerializable(it) as Serving }
            val newSevings: ArrayList<Serving> = arrayListOf()
            val servingToSelect =
                servings.find { it.isSelected }?.servingNamesWithoutQuantity ?: servings.first().servingNamesWithoutQuantity

            // With zero or one copy, only the selection is moved to the bare-unit counterpart.
            // With zero copies, updateServingSelected100mlOr100g's first() throws.
            if (servingsCopied.size < 2) {
                updateServingSelected100mlOr100g(servingsCopied)
                newSevings.addAll(servingsCopied)
            } else {
                servingsCopied.forEach { serving ->
                    val servingToCompare = serving

                    val containServing = newSevings.any {
                        if (servingToCompare.isCustomServing) {
                            (it.name == servingToCompare.name) && (servingToCompare.size == it.size)
                        } else {
                            (it.servingNamesWithoutQuantity == servingToCompare.servingNamesWithoutQuantity)
                        }
                    }

                    if (!containServing) {
                        // Example: "g" with size 1.0 is a default serving, but 1.0 is not above
                        // 1.0, so it is kept. "gramos" with size 100 is a default serving above
                        // 1.0, so it is skipped.
                        if (servingToCompare.name != SERVING_100_G && servingToCompare.name != SERVING_100_ML && servingToCompare.name != SERVING_1_OZ && (!servingToCompare.validateIfItIsServingsDefault() || !(servingToCompare.size > 1.0))) {
                            val servingToValidateFormatUnitServing = servingsCopied.find {
                                (it.servingNamesWithoutQuantity == servingToCompare.servingNamesWithoutQuantity) && it.isSelected
                            }

                            if (servingToValidateFormatUnitServing != null) {
                                // Turns a name such as "3 slices" into a one-unit name and scales
                                // its size before the serving is kept.
                                servingToValidateFormatUnitServing.validateIfServingUnitFormat()
                                newSevings.add(servingToValidateFormatUnitServing)
                            } else {
                                servingToCompare.validateIfServingUnitFormat()
                                newSevings.add(servingToCompare)
                            }
                        }
                    }
                }
            }

            // This marks a serving in the input list, not in the returned copies. It chooses the
            // first input serving whose quantity-free name equals the name taken from the first
            // element.
            if (servings.find { it.isSelected } == null) {
                servings.find { it.servingNamesWithoutQuantity.equals(servingToSelect) }?.isSelected = true
            }
            return newSevings
        }

        /**
         * Thresholds are inclusive on 160..180. Example: height 170 gives 100.0, or 1.75 when
         * massVolumeUnit is "imperial" and grams are not forced. Height 181 gives 120.0 or 4.0,
         * and height 159 gives 80.0 or 1.5.
         */
        fun fetchUserHeightForPlannerManager(
            preferences: Preferences,
            height: Int,
            isForcingGrams: Boolean = false,
        ): Double {
            val massVolumeUnit = preferences.metricPreferences.massVolumeUnit
            var sizePalm: Double
            if (height < 160) {
                sizePalm = if (isForcingGrams) {
                    80.0
                } else {
                    if (massVolumeUnit == "imperial") 1.5 else 80.0
                }
            } else {
                if (height in 160..180) {
                    sizePalm = if (isForcingGrams) {
                        100.0
                    } else {
                        if (massVolumeUnit == "imperial") 1.75 else 100.0
                    }
                } else {
                    sizePalm = if (isForcingGrams) {
                        120.0
                    } else {
                        if (massVolumeUnit == "imperial") 4.0 else 120.0
                    }
                }
            }
            return sizePalm
        }

        /**
         * Does nothing unless the user's diet uses equivalent serving sizes. For each palm/fist
         * food, it renames and resizes only the first standard and first custom serving in place.
         * It also sets the step interval to a quarter of the palm size, for example 100.0 gives
         * 25.0. Either servings list being empty makes first() throw.
         */
        fun convertServingsToEquivalentMeasures(
            plannerFoodsSelectedByUser: List<PlannerFood>,
            mUser: User,
            context: Context,
        ) {
            if (mUser.diet.isUsingEquivalentServingSizes) {
                val sizePalm = mUser.fetchUserHeightForPlannerManager(false)
                Log.d("SizePalm", sizePalm.toString())
                for (food in plannerFoodsSelectedByUser) {
                    if (food.isPalmOfFistSevings()) {
                        val serving = food.servings.first()
                        val servingCustom = food.servingsCustom.first()
                        food.sizeIntervals = sizePalm / 4.0
                        val localizedContext = ContextUtils.getLocalizedContext(context, mUser.databaseLanguage)
                        serving.name = localizedContext.getString(R.string.palm_serving_name)
                        serving.size = sizePalm
                        servingCustom.name = localizedContext.getString(R.string.palm_serving_name)
                        servingCustom.size = sizePalm
                        println("New interval to ${food.name}  -  ${serving.size}${food.sizeIntervals}")
                    }
                }
            }
        }


        fun fetchServingsByMetric(servings: List<Serving>, isImperial: Boolean) {
            if (isImperial) {
                servings.forEach {
                }
            }
        }

        /**
         * Same mapping as the document version, applied to an in-memory map. The same cast,
         * number-parsing and default rules apply.
         */
        fun fetchServingsFromDailyItemsHashMap(doc: HashMap<String, Any>): List<Serving> {
            val servingsFromDailyItemsDoc = doc.get("servings") as ArrayList<HashMap<String, Any?>>
            val newSevings: ArrayList<Serving> = arrayListOf()

            for (newServing in servingsFromDailyItemsDoc) {
                val serving = Serving(
                    name = newServing["name"]?.toString() ?: "",
                    size = newServing["size"]?.toString()?.toDouble() ?: 1.0,
                    unit = newServing["unit"]?.toString() ?: "",
                    type = newServing["type"]?.toString() ?: "",
                    isSelected = newServing["isSelected"]?.toString()?.toBoolean() ?: false,
                )
                newSevings.add(serving)
            }

            return newSevings
        }

        /**
         * Unlike the constructor, name and size have defaults here ("" and 1.0), so a serving can
         * be built from any subset of fields.
         */
        fun create(
            name: String = "",
            size: Double = 1.0,
            unit: String = MeasureUnit.GRAM.unitName(),
            type: String = "number",
            isSelected: Boolean = false,
            isCustomServing: Boolean = false,
        ): Serving {
            return Serving(name, size, unit, type, isSelected, isCustomServing)
        }

        /**
         * Matching uses the trimmed, lower-cased unit against literals and lower-cased MeasureUnit
         * names. Unknown units come back trimmed but with their original case. Example: " ML "
         * gives "ml", and "Cup " gives "Cup".
         */
        fun displayUnitFor(unit: String): String {
            return when (unit.trim().lowercase()) {
                "g", MeasureUnit.GRAM.unitName().lowercase(), "g", MeasureUnit.GRAMS.unitName().lowercase(), "g" -> MeasureUnit.GRAM.unitName()
                "kg", MeasureUnit.KILOGRAMS.unitName().lowercase(), "Kg" -> MeasureUnit.KILOGRAMS.unitName()
                "ml", MeasureUnit.MILLILITER.unitName().lowercase(), "ml", MeasureUnit.MILLILITERS.unitName().lowercase(), "ml", "ml" -> "ml"
                "L", MeasureUnit.LITERS.unitName().lowercase(), "L", "l" -> "L"
                "oz", MeasureUnit.OUNCES_SINGULAR.unitName().lowercase(), "oz", MeasureUnit.OUNCES_PLURAL.unitName().lowercase(), "oz" -> MeasureUnit.OUNCES_SINGULAR.unitName()
                "fl oz", MeasureUnit.FLUID_OUNCE_SINGULAR.unitName().lowercase(), "fl oz", MeasureUnit.FLUID_OUNCE_PLURAL.unitName().lowercase(), "fl_oz", "fl oz" -> "fl oz"
                else -> unit.trim()
            }
        }

        /**
         * Needs an exact, case-sensitive match with one of MeasureUnit's portion labels. Any other
         * name, or an empty label list, gives false.
         */
        fun is100UnitsServings(servingName: String): Boolean {
            val portions = MeasureUnit.getAllPortionLabels()
            if (portions.isNotEmpty()) {
                portions.forEach {
                    if (it == servingName) {
                        return true
                    }
                }
            }
            return false
        }

        /**
         * Moves the selection from a "100 X" serving to its bare-unit serving X, for example from
         * "100 g" to "g". It starts from the selected serving, or the first one if none is
         * selected. When there is no counterpart, the first serving gets the selection. All other
         * servings are deselected, so exactly one stays selected. An empty list throws.
         */
        fun updateServingSelected100mlOr100g(servingsCustom: List<Serving>): Serving {
            val servingSelected = servingsCustom.firstOrNull { it.isSelected }
                ?: servingsCustom.first()

            val servingTo100 = servingsCustom.find { servingFood ->
                Log.d("servingName", servingFood.name)
                when (servingSelected.name) {
                    SERVING_100_G -> servingFood.name == SERVING_G
                    SERVING_100_ML -> servingFood.name == SERVING_ML
                    SERVING_100_OZ -> servingFood.name == SERVING_OZ
                    SERVING_100_FL_OZ -> servingFood.name == SERVING_FL_OZ
                    else -> false
                }
            } ?: servingsCustom.first()


            servingsCustom.forEach {
                it.isSelected = false
            }

            servingTo100.isSelected = true
            return servingTo100
        }

    }

    /**
     * Computed once when the object is built. Later changes to name or size, for example from
     * validateIfServingUnitFormat, do not update it. It tests whether the name contains the size
     * as formatted by UnitConverter.formatNumber with one decimal.
     */
    val sizeIsInServingName = name.contains(UnitConverter.formatNumber(size, 1), ignoreCase = false)

    val displayUnit: String
        get() = displayUnitFor(unit)

    /**
     * The localized grams word and "fl oz" are returned unchanged. For every other name, the
     * quantity-free name is used, with a bare "g" replaced by the localized grams word for
     * display.
     */
    fun fetchRealServingNameWithoutQuantity(context: Context): String {
        val servingName = this.name

        if (servingName == context.getString(R.string.serving_grams_es).lowercase()) {
            return this.name
        }

        if (servingName == "fl oz") {
            return this.name
        }

        var servingNoRepName = this.servingNamesWithoutQuantity
        if (servingNoRepName == "g") {
            servingNoRepName = context.getString(R.string.serving_grams_es).lowercase()
        }
        return servingNoRepName
    }

    fun fetchServingShortName(): String = MeasureUnit.shortNameFor(servingNamesWithoutQuantity)

    val fetchLeadingNumber: Double? get() = StringUtils.parseServing(this).second

    /**
     * Takes the leading token, turns a slash ratio into its decimal text, then keeps only the
     * digits. If anything in that chain throws, the raw leading token is returned instead.
     */
    val quantityWihtoutNameValidatingNumber: String
        get() = try {
            var quantity = this.quantityWithoutName
            if (StringUtils.containsSlash(quantity)) {
                quantity = StringUtils.parseRatioOrDouble(quantity).toString()
            }
            StringUtils.extractDigits(quantity)
        } catch (e: Exception) {
            e.printStackTrace()


            this.quantityWithoutName
        }

    /**
     * First space-separated token: "2 cups" gives "2". A name without spaces, such as "g", is
     * returned whole, so this is not always a number.
     */
    val quantityWithoutName: String
        get() = if ((name).contains(" ", ignoreCase = false)) {
            name.split(" ")[0]
        } else {
            name
        }

    val servingNamesWithoutQuantity: String
        get() {
            // Names equal to "fl oz" or any fluid-ounce label are only trimmed. Other names have
            // their leading quantity removed, except custom servings whose last word is not
            // numeric.
            return if ((name != SERVING_FL_OZ)
                && !arrayOf(
                    MeasureUnit.FLUID_OUNCE_PLURAL.singularName(),
                    MeasureUnit.FLUID_OUNCE_SINGULAR.singularName(),
                    MeasureUnit.FLUID_OUNCE_PLURAL.pluralName(),
                    MeasureUnit.FLUID_OUNCE_SINGULAR.pluralName()
                )
                    .toHashSet().contains(name)
            ) {
                if (isCustomServing) {
                    // Custom servings keep their name unless it ends in a number
                    if (UnitConverter.isNumeric(name.substringAfterLast(" "))) {
                        name.removeLeadingQuantity().trim()
                    } else {
                        name
                    }
                } else {
                    name.removeLeadingQuantity().trim()
                }
            } else {
                name.trim()
            }
        }

    /**
     * Drops a trailing description in parentheses: "1 cup (240 ml)" gives "1 cup".
     */
    val servingNamesWithoutDescription: String
        get() = name.substringBefore(" (").trim()


    fun servingFullNameWithoutQuantity(language: String): String =
        MeasureUnit.fullNameFor(servingNamesWithoutQuantity, language).trim()


    /**
     * Size of a single unit. Gram/millilitre names keep their size. Other names divide the size by
     * the leading number or fraction: "2 cups" with size 480 gives 240. A non-numeric first token
     * returns the size unchanged. A leading 0 makes the division give Infinity, or NaN when the
     * size is also 0.
     */
    val oneUnitSize: Double
        get() {
            return if (this.isInGramsOrMililiters()) {
                this.size
            } else {
                val quantityToken = this.name.split(" ").firstOrNull() ?: return this.size
                val parsed = StringUtils.fractionToDouble(quantityToken)
                    ?: quantityToken.toDoubleOrNull()
                    ?: return this.size
                return this.size / parsed
            }
        }


    /**
     * Returns a new ounce serving and leaves this one unchanged. The optional argument replaces
     * the stored size. The name is rebuilt only when it contains the size. Palm servings of 120,
     * 100 and 80 map to exactly 4, 3.5 and 3 oz. Other sizes use 100 g × 0.035274 = 3.5274 before
     * rounding. A value that rounds to 0 keeps full precision instead. The custom flag is reset.
     */
    fun fromGramsToOnz(
        selectedBoiledSizeInGrams: Double? = null,
    ): Serving {

        val servingGrams = "g / kg / ml".split("/")
        val servingOz = "oz / lb / fl oz".split("/")

        // Splitting on "/" leaves spaces around each token, so the trim is what yields "oz".
        val servingUG = servingOz.first().trim()


        val size = selectedBoiledSizeInGrams ?: this.size
        // 0.035274 ounces per gram
        val servingName = if (this.sizeIsInServingName) {
            UnitConverter.roundValue(size * 0.035274).toString() + " " + servingUG
        } else {

            this.name
        }

        return if (name.contains("palm")) {
            val palmSize = when (size) {
                120.0 -> 4.0
                100.0 -> 3.5
                80.0 -> 3.0
                else -> UnitConverter.roundValue(size * 0.035274)
            }
            Serving(
                servingName,
                if (UnitConverter.roundValue(palmSize) == 0.0) UnitConverter.preciseValue(palmSize) else UnitConverter.roundValue(palmSize),
                servingOz.first().trim(),
                type,
                isSelected,
                false
            )
        } else {
            val convertedValueToImperial = size * 0.035274
            Serving(
                name = servingName,
                size = if (UnitConverter.roundValue(convertedValueToImperial) == 0.0) UnitConverter.preciseValue(convertedValueToImperial) else UnitConverter.roundValue(convertedValueToImperial),
                unit = servingOz.first().trim(),
                type = type,
                isSelected = isSelected,
                isCustomServing = false
            )
        }
    }

    /**
     * Returns a new millilitre serving with the size converted but not rounded. Only the rebuilt
     * name is rounded. When the size is not part of the name, "fl_oz" in the name becomes "ml".
     */
    fun fromFlOzToMl(selectedBoiledSizeInGrams: Double?): Serving {

        val size = selectedBoiledSizeInGrams ?: this.size

        val servingName = if (this.sizeIsInServingName) {
            val newName = UnitConverter.roundValue(UnitConverter.flOzToMl(size)).toString()

            "$newName ml"

        } else {
            this.name.replace("fl_oz", "ml")
        }

        return Serving(servingName, UnitConverter.flOzToMl(size), "ml", type, isSelected, false)
    }

    /**
     * Mirror of the millilitre conversion. The rebuilt name ends with "fl oz", the last token of
     * the split list, and the size is rounded unless rounding would give 0.
     */
    fun fromMlToFlOz(selectedBoiledSizeInGrams: Double?): Serving {
        val size = selectedBoiledSizeInGrams ?: this.size

        val servingName = if (this.sizeIsInServingName) {
            val newName = UnitConverter.roundValue(UnitConverter.mlToFlOz(size)).toString()
            "$newName ${"oz / lb / fl oz".split("/").last().trim()}"
        } else {
            this.name
        }

        val convertedSize = if (UnitConverter.roundValue(UnitConverter.mlToFlOz(size)) == 0.0) {
            UnitConverter.preciseValue(UnitConverter.mlToFlOz(size))
        } else {
            UnitConverter.roundValue(UnitConverter.mlToFlOz(size))
        }

        val serving = Serving(servingName, convertedSize, MeasureUnit.FLUID_OUNCE_SINGULAR.unitName(), type, isSelected, false)
        Log.d("servingsMLTOFLOZ", serving.toString())
        return serving
    }


    /**
     * Divides by 0.035274 without rounding the size; only the rebuilt name is rounded. Example:
     * 3.5 oz gives about 99.22 g. When the size is not in the name, every "oz" in it becomes "g".
     */
    fun fromOnzToGrams(
        selectedBoiledSizeInGrams: Double?,
    ): Serving {

        val servingGrams = "g / kg / ml".split("/")
        val servingOz = "oz / lb / fl oz".split("/")

        val size = selectedBoiledSizeInGrams ?: this.size
        val servingName = if (this.sizeIsInServingName) {
            val oneDecimalSize = UnitConverter.roundValue(size / 0.035274)
            "$oneDecimalSize g"
        } else {
            this.name.replace("oz", "g")
        }


        return Serving(
            name = servingName,
            size = size / 0.035274,
            unit = "g",
            type = type,
            isSelected = isSelected,
            isCustomServing = false
        )
    }

    /**
     * Converts using the unit field: "oz" divides by 0.035274, the underscore form "fl_oz" uses
     * flOzToMl, and any other unit returns the size as stored.
     */
    val sizeInMetricSystem: Double
        get() {
            val servingOz = "oz / lb / fl oz".split("/")
            return if (this.unit == servingOz.first().trim()) {
                this.size / 0.035274
            } else if (this.unit == "fl_oz") {
                UnitConverter.flOzToMl(this.size)
            } else {
                this.size
            }
        }

    /**
     * Metric label matching the spaced unit forms "oz" and "fl oz". Other units pass through
     * unchanged.
     */
    val sizeLabelMetric: String
        get() {
            return if (this.unit == "oz") {
                "g"
            } else if (this.unit == "fl oz") {
                "ml"
            } else {
                this.unit
            }
        }

    /**
     * Uses the same keys the map readers above expect. isCustomServing is not written, so a stored
     * and reloaded serving comes back non-custom.
     */
    fun generateServingHashMap(): HashMap<String, Any> {
        return hashMapOf(
            "name" to name,
            "size" to size,
            "unit" to unit,
            "type" to type,
            "isSelected" to isSelected
        )
    }


    /**
     * Checks both the normalised unit and the quantity-free name, so a serving counts as imperial
     * through either one.
     */
    fun isImperialServing(): Boolean = displayUnit == SERVING_OZ || displayUnit == SERVING_FL_OZ || servingNamesWithoutQuantity == SERVING_OZ || servingNamesWithoutQuantity == SERVING_FL_OZ

    /**
     * When the name has a leading number and its quantity-free part is not a valid unit, the name
     * is rewritten to one unit and the size divided by that number. Example: "3 slices" with size
     * 90 becomes "1 slices" with size 30. Exceptions are printed and swallowed.
     * sizeIsInServingName is not recomputed.
     */
    fun validateIfServingUnitFormat() {
        try {
            val servingNameParsed = StringUtils.parseServing(this)
            if (servingNameParsed.second != null) {
                if (StringUtils.isValidUnit(servingNamesWithoutQuantity)) {

                } else {
                    this.name = "1 $servingNamesWithoutQuantity"
                    this.size = this.size / servingNameParsed.second!!.toDouble()

                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Only in imperial mode, and only for names containing lower-case "palm", the gram sizes
     * 120/100/80 are replaced in place by the gram equivalents of the palm ounce sizes. Other
     * sizes are left alone.
     */
    fun validateIfItIsPalmServingDbImperial(isImperial: Boolean) {
        if (isImperial) {
            if (this.name.contains("palm")) {
                // 4, 3.5 and 3 oz expressed in grams
                this.size = when (this.size) {
                    120.0 -> 113.39797017633384
                    100.0 -> 99.22322390429211
                    80.0 -> 85.04847763225038
                    else -> this.size
                }
            }
        }
    }

    /**
     * Applies only to names containing lower-case "palm". In imperial mode, 3, 3.5 and 4 map back
     * to 80, 100 and 120, and any other size becomes 100. Every palm serving then gets unit "g",
     * whatever the preference. The serving is changed in place and its size is returned.
     */
    fun fetchServingInGramsFromOunceForProteins(preferences: Preferences, foodLanguage: String): Double {
        if (this.name.contains("palm", ignoreCase = false)) {
            when (preferences.metricPreferences.massVolumeUnit) {
                "imperial" -> {
                    this.size = when (this.size) {
                        3.0 -> 80.0
                        3.5 -> 100.0
                        4.0 -> 120.0
                        else -> 100.0
                    }
                }

            }
            this.unit = SERVING_G
            return this.size
        } else {
            return this.size
        }

    }


    /**
     * Mixes the same six fields that equals compares, using the usual factor of 31. Because every
     * field is mutable, a serving stored in a hash set or map must not be edited while it is
     * there.
     */
    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + size.hashCode()
        result = 31 * result + unit.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + isSelected.hashCode()
        result = 31 * result + isCustomServing.hashCode()
        return result
    }

    /**
     * True only when the leading token is all digits and equals 1. "1 cup" and "01 cup" pass,
     * while "1.0 cup" fails because the dot is not a digit.
     */
    fun isOneUnitServing(): Boolean = TextUtils.isDigitsOnly(this.quantityWithoutName) && UnitConverter.isNumeric(this.quantityWithoutName) && this.quantityWithoutName.toDouble() == 1.0

    /**
     * Looks only at the last word: "100 g" and "ml" match, "100 grams" does not.
     */
    fun isInGramsOrMililiters(): Boolean = this.name.split(" ").last() == "g" || this.name.split(" ").last() == "ml"

    fun isUnitServingNameAndSize100(): Boolean = this.validateIfItIsServingsDefault() && this.size == 100.0

    /**
     * Looser than equals: type, selection and the custom flag are ignored.
     */
    fun isServingEqual(servingToCompare: Serving): Boolean = (servingToCompare.name == this.name) && (servingToCompare.size == this.size) && (servingToCompare.unit == this.unit)

    /**
     * Exact, case-sensitive matches against fixed Spanish and short-unit names, portion labels, or
     * MeasureUnit unit labels. Both the full name and the quantity-free name are checked. The
     * lists are rebuilt on each call.
     */
    fun validateIfItIsServingsDefault(): Boolean {
        val defaultServingG = arrayListOf(
            "100 gramos",
            "gramos",
            "100 militros",
            "100 milil\u00edtros",
            "mililitros",
            "milil\u00edtros",
            "1 milil\u00edtro"
        )
        val defaultServingOz = arrayListOf(
            "100 g",
            "g",
            "oz",
            "100 ml",
            "ml",
            "fl oz",
            "1 oz"
        )
        val formatUnits = arrayListOf(
            MeasureUnit.GRAM.singularName(),
            MeasureUnit.GRAMS.singularName(),
            MeasureUnit.MILLILITER.singularName(),
            MeasureUnit.MILLILITERS.singularName(),
            MeasureUnit.GRAM.pluralName(),
            MeasureUnit.GRAMS.pluralName(),
            MeasureUnit.MILLILITER.pluralName(),
            MeasureUnit.MILLILITERS.pluralName(),
            MeasureUnit.OUNCES_SINGULAR.pluralName(),
            MeasureUnit.OUNCES_SINGULAR.singularName(),
            MeasureUnit.OUNCES_PLURAL.pluralName(),
            MeasureUnit.OUNCES_PLURAL.singularName(),
            MeasureUnit.FLUID_OUNCE_SINGULAR.pluralName(),
            MeasureUnit.FLUID_OUNCE_SINGULAR.singularName(),
            MeasureUnit.FLUID_OUNCE_PLURAL.pluralName(),
            MeasureUnit.FLUID_OUNCE_PLURAL.singularName()
        )
        return defaultServingG.contains(this.name)
                || defaultServingOz.contains(this.name)
                || is100UnitsServings(this.name) || formatUnits.contains(this.name) || formatUnits.contains(this.servingNamesWithoutQuantity)

    }

    /**
     * Unlike the default check, this looks for any MeasureUnit label anywhere in the name,
     * ignoring case. A longer description therefore also matches.
     */
    fun validateIfSevingNameContainsDefaultServingName(): Boolean {
        val formatUnits = arrayListOf(
            MeasureUnit.GRAM.singularName(),
            MeasureUnit.GRAMS.singularName(),
            MeasureUnit.MILLILITER.singularName(),
            MeasureUnit.MILLILITERS.singularName(),
            MeasureUnit.GRAM.pluralName(),
            MeasureUnit.GRAMS.pluralName(),
            MeasureUnit.MILLILITER.pluralName(),
            MeasureUnit.MILLILITERS.pluralName(),
            MeasureUnit.OUNCES_SINGULAR.pluralName(),
            MeasureUnit.OUNCES_SINGULAR.singularName(),
            MeasureUnit.OUNCES_PLURAL.pluralName(),
            MeasureUnit.OUNCES_PLURAL.singularName(),
            MeasureUnit.FLUID_OUNCE_SINGULAR.pluralName(),
            MeasureUnit.FLUID_OUNCE_SINGULAR.singularName(),
            MeasureUnit.FLUID_OUNCE_PLURAL.pluralName(),
            MeasureUnit.FLUID_OUNCE_PLURAL.singularName()
        )

        val servingUnitContainsName = formatUnits.any {
            this.name.contains(
                it,
                ignoreCase = true
            )
        }
        val servingNameWithoutQuantityContainsName = formatUnits.any {
            this.servingNamesWithoutQuantity.contains(
                it,
                ignoreCase = true
            )
        }
        return servingUnitContainsName || servingNameWithoutQuantityContainsName
    }

    /**
     * Returns null unless the name exactly equals the localized palm or fist name. Palm servings
     * get a fixed 80/100/120. Fist servings shift their current size: for example 200 becomes 160
     * below 160, stays 200 from 160 to 180, and becomes 240 above 180. A new, non-custom serving
     * is returned.
     */
    fun validateServingSize(userHeight: Int, context: Context): Serving? {
        val isPalmServing = name == context.getString(R.string.serving_palm)
        val isFistServing = name == context.getString(R.string.serving_fist)
        var size = this.size
        if (!isPalmServing && !isFistServing) {
            return null
        }
        if (userHeight < 160) {
            if (isPalmServing) {
                size = 80.0
            }
            if (isFistServing) {
                size -= 40
            }
        } else if (userHeight in 160..180) {
            if (isPalmServing) {
                size = 100.0
            }
            if (isFistServing) {
                size += 0
            }
        } else {
            if (isPalmServing) {
                size = 120.0
            }
            if (isFistServing) {
                size += 40
            }
        }
        return Serving(name, size, unit, type, isSelected)
    }

    /**
     * The model carries the five stored fields; isCustomServing is not passed on.
     */
    fun toModel(): ServingModel {
        return ServingModel(name, size, unit, type, isSelected)
    }


    override fun toString(): String {
        return "Serving(name=$name, size=$size, unit=$unit, type=$type, isSelected=$isSelected, isCustomServing=$isCustomServing)"
    }

    /**
     * Sizes are compared with compareTo, so NaN equals NaN and 0.0 differs from -0.0. This matches
     * Double.hashCode in hashCode above.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Serving) return false

        if (name != other.name) return false
        if (size.compareTo(other.size) != 0) return false
        if (unit != other.unit) return false
        if (type != other.type) return false
        if (isSelected != other.isSelected) return false
        if (isCustomServing != other.isCustomServing) return false

        return true
    }


}
