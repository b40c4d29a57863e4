/*
 * Holds the Create Food form as an immutable value and folds scanner responses into it. Each
 * `with...` method returns `this` when the response has no data. Otherwise it returns a copy with
 * form fields overwritten and a snapshot of the raw scan stored beside them. `mapNutrients` pairs
 * every nutrient property with its scanned value, so `withScannedNutritionLabel` can loop over the
 * pairs and write each field through `withProperty`. `hasData`, `hasNutrientData` and
 * `servingQuantity` only read the state.
 */
package createfood

import android.content.Context
import android.util.Log
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.dataclass.MacroPosition
import app.calorie.macros.formatNutrient
import app.meal.AppConstants
import app.meal.categories
import app.notifications4.NotificationUtils
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Food
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.BelraVoMobileNutrientsResponse
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.NutrientCloudModel
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.ScanFoodNutritionLabelWithImage
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.belraVo.BelraVoEstimateResponse
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.regulatItem.ScanFoodFrontPackageWithImage
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.generalSearch.NutrientSource
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.generalSearch.NutrientUnit
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.createFood.dataclass.CreateFoodNutritionalLabelData
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.createFood.dataclass.CreateFoodPackageData
import foodcategory.FoodCategory
import mathutil.StringUtils2
import kotlin.reflect.KProperty1

/**
 * Immutable UI state of the Create Food screen.
 */
data class CreateFoodUiState(
    // ---- Top-level flags ----
    val sheetTitle: String = "",
    val isVisible: Boolean = false,
    val isEditing: Boolean = false,
    val editingFood: Food? = null,
    val isCreating: Boolean = false,
    val macrosOrder: List<MacroPosition> = emptyList(),
    /** When true, the Food Name field is highlighted. */
    val highlightName: Boolean = false,
    /** When true, the Serving Name field is highlighted. */
    val highlightServingName: Boolean = false,

    // ---- Section expansion ----
    val foodDetailsExpanded: Boolean = true,
    val nutritionFactsExpanded: Boolean = true,
    val micronutrientsExpanded: Boolean = false,

    // ---- Autofill flow flags ----
    val hasClickNoBrand: Boolean = false,
    val haveUserUseAutoFillPackage: Boolean = false,
    val haveUserUseAutoFillNutritionalLabel: Boolean = false,
    val haveUserUseAutoFillMicronutrients: Boolean = false,
    val haveUserUseAutoFillPackageHeader: Boolean = false,
    val haveUserUseAutoFillNutritionalLabelHeader: Boolean = false,
    val showExitDialog: Boolean = false,
    val onConfirmWarningDialog: () -> Unit = { },
    val showWarningDialog: Boolean = false,
    /** The import dialog over the sheet while non-null; its dismiss and the sheet's close clear it. */
    val importDialog: Boolean? = null,
    /** The warning shown about a link (URL) the form was given; its dismiss clears it. */
    val showUrlWarningDialog: Boolean = false,

    // ---- Estimate flow dialog ----
    val showEstimatedDialog: Boolean = false,
    val dialogEstimatedValue: String = "0",
    val dialogEstimatedUnit: String = NutrientUnit.G.id,

    // ---- Form fields ----
    val brand: String = "",
    val brandSuggestions: List<String> = emptyList(),
    val showBrandSuggestions: Boolean = false,
    val isBrandSelectedFromSuggestions: Boolean = false,
    val name: String = "",
    val category: FoodCategory? = null,
    val barcode: String = "",
    val servingName: String = "",
    val servingUnit: String = NutrientUnit.G.id,
    val servingWeight: String = "",
    val nutrientsTextField: CreateFoodNutrients = CreateFoodNutrients(),

    // ---- Per-session flags ----
    val userInteract: Boolean = false,

    /** `true` when the user has used the ChatGPT estimation. */
    val userUseChatGPT: Boolean = false,
    val isNewBarcode: Boolean = false,
    val haveUserEstimateData: Boolean = false,

    // ---- Scan-result storage ----
    val originalScannerNutritionalData: CreateFoodNutritionalLabelData? = null,
    val originalScannerPackageData: CreateFoodPackageData? = null,
    val originalScannerEstimatedData: BelraVoEstimateResponse? = null,

    val hasTakePhotoFromSkipTyping: Boolean = false,

    val foodCreated: Food? = null,
    val foodUpdated: Food? = null,
    val scanComesFrom: String = "createButton",
    val source: String? = null,
    /** The food picked from the scan's name chips (ViewModelActionLambda kind 4). Guess from that caller. */
    val scanFoodName: Food? = null,
    /** The scan options shown before the scanner opens, and the action that opens it (CaseDispatchCallback kind 14). */
    val showScanOptions: Boolean = false,
    val scanAction: (() -> Unit)? = null,
) {
    /** The number the serving name starts with ("2 slices" gives 2.0), 1.0 when it starts with none. */
    val servingQuantity: Double
        get() = Regex(" ").split(servingName.trim(), 2)[0].toDoubleOrNull() ?: 1.0

    /** True if any field has user data. */
    fun hasData(): Boolean =
        brand.isNotBlank() ||
            name.isNotBlank() ||
            category != null ||
            barcode.isNotBlank() ||
            servingName.isNotBlank() ||
            servingWeight.isNotBlank() ||
            nutrientsTextField.hasAnyValueSet

    /**
     * True if both name and serving name are filled in and at least one nutrient
     * (macros, vitamins or minerals) has a value.
     */
    fun hasNutrientData(): Boolean {
        // Blank name or serving name gives false before any nutrient is checked, even when
        // nutrients are filled in.
        if (name.isBlank() || servingName.isBlank()) return false
        // `run` makes the nutrient holder the receiver, so its fields are named bare. Energy
        // (`calOrKj`) is not among the checks, so a form with only energy filled in returns false
        // here.
        return nutrientsTextField.run {
            // `isNotBlank` treats a whitespace-only value as empty, the same as an untouched
            // field.
            fat.value.isNotBlank() || satFat.value.isNotBlank() ||
                transFat.value.isNotBlank() || cholesterol.value.isNotBlank() ||
                carbs.value.isNotBlank() || fiber.value.isNotBlank() ||
                sugars.value.isNotBlank() || addedSugars.value.isNotBlank() ||
                protein.value.isNotBlank() || sodOrSal.value.isNotBlank() ||
                hasVitaminsSet ||
                hasMineralsSet
        }
    }

    /**
     * Applies a successful "scan nutrition label" response onto the form fields: every
     * recognised nutrient field is overwritten and the scanner snapshot is stored.
     */
    fun withScannedNutritionLabel(scanFoodNutritionLabel: ScanFoodNutritionLabelWithImage, context: Context): CreateFoodUiState {
        // With no data the state comes back unchanged: no field is overwritten and no snapshot is
        // stored.
        val data = scanFoodNutritionLabel.data ?: return this
        // Logs the whole scanned data object at debug level under the "CreateFood" tag.
        Log.d("CreateFood", "scanData: $data")

        // The data-class `copy()` gives a starting value that the loop replaces one property at a
        // time.
        var updatedNutrients = nutrientsTextField.copy()
        // Entries come in `mapNutrients` order. For `sodOrSal` the value is sodium when present,
        // else salt.
        for ((property, scanValue) in mapNutrients(data)) {
            // A nutrient the scan did not return is skipped, so whatever the user already typed in
            // that field stays.
            if (scanValue == null) continue
            // The current field is read only so its unit can serve as the fallback below.
            val field = property.get(updatedNutrients)
            // A scanned unit id that `NutrientUnit.fromId` does not recognise yields null, and the
            // field keeps its current unit. For example, fat held in G with an unrecognised
            // scanned unit stays in G.
            val unit = NutrientUnit.fromId(scanValue.unit) ?: field.unit
            // The whole field is replaced: the value is the scanned number formatted by
            // `formatNutrient`, and the source comes from the scan. Any earlier value or source in
            // that field is lost.
            updatedNutrients = updatedNutrients.withProperty(
                property,
                NutrientField(
                    value = formatNutrient(scanValue.value, 15, false),
                    unit = unit,
                    source = NutrientSource.fromValue(scanValue.source),
                ),
            )
        }

        // Each serving field falls back to its current value only when the scan lacks it. A
        // scanned empty string still overwrites.
        val newServingName = data.serving?.name ?: servingName
        // The scanned unit string is taken as-is, without the `NutrientUnit` lookup that the
        // nutrient fields get.
        val newServingUnit = data.serving?.unit ?: servingUnit
        // The form weight comes from `serving.size`, while the snapshot's `portionWeight` below is
        // built from `serving.amount`.
        val newServingWeight = data.serving?.size?.let { formatNutrient(it, 15, false) } ?: servingWeight

        // The snapshot holds display strings built from raw scan values with no fallbacks. A
        // missing value leaves only the suffix, so a null fat gives " g". Sodium prefers sodium in
        // mg, then salt in g, else "". The portion unit matches only when the scanned unit equals
        // a lowercased localized string exactly. Any other unit gives "", so an amount of 30 with
        // an unknown unit gives "30 ".
        return copy(
            servingName = newServingName,
            servingUnit = newServingUnit,
            servingWeight = newServingWeight,
            nutrientsTextField = updatedNutrients,
            originalScannerNutritionalData = CreateFoodNutritionalLabelData(
                portionName = data.serving?.name ?: "",
                portionWeight = "${data.serving?.amount ?: ""} ${
                    when (data.serving?.unit ?: "") {
                        StringUtils2.withCount(1, NotificationUtils.getStringResource(R.string.slice_serving, context)).lowercase() -> context.getString(R.string.slice_serving_serv)
                        NotificationUtils.getStringResource(R.string.slice_serving_liquid, context).lowercase() -> context.getString(R.string.slice_serving_liquid)
                        NotificationUtils.getStringResource(R.string.slice_serving_ml, context).lowercase() -> context.getString(R.string.slice_serving_ml)
                        NotificationUtils.getStringResource(R.string.slice_serving_oz, context).lowercase() -> context.getString(R.string.slice_serving_oz)
                        else -> ""
                    }
                }",
                calories = "${data.energy?.value ?: ""} ${data.energy?.unit ?: ""}",
                totalFat = "${data.fat?.value ?: ""} g",
                saturatedFat = "${data.sat_fat?.value ?: ""} g",
                transFat = "${data.trans_fat?.value ?: ""} g",
                sodium = data.sodium?.let { "${it.value} mg" } ?: data.salt?.let { "${it.value} g" } ?: "",
                totalCarbs = "${data.carbs?.value ?: ""} g",
                fiber = "${data.fiber?.value ?: ""} g",
                sugar = "${data.sugars?.value ?: ""} g",
                protein = "${data.protein?.value ?: ""} g",
                urlLabel = scanFoodNutritionLabel.url,
                scanData = data,
            ),
        )
    }

    /** Applies a "scan front package" response onto the form. */
    fun withScannedFrontPackage(scanFoodFrontPackageWithImage: ScanFoodFrontPackageWithImage, context: Context): CreateFoodUiState {
        // With no data the state comes back unchanged.
        val data = scanFoodFrontPackageWithImage.data ?: return this
        // Only a null scanned brand keeps the current one. A scanned "" replaces it with "".
        val newBrand = data.brand ?: brand
        // A brand (scanned, or the existing one when none was scanned) clears the "no brand" choice.
        val newHasClickNoBrand = if (data.brand?.isNotEmpty() ?: brand.isNotEmpty()) {
            false
        } else {
            // A scanned "" makes the test false without looking at the existing brand, so the "no
            // brand" choice is kept as it was.
            hasClickNoBrand
        }
        // Unlike brand and category, the name has no fallback: a missing scanned name clears the
        // field to "".
        val newName = data.name ?: ""
        // The category inferred by `fetchFoodCategoryV2` wins; the current category stays only
        // when that call returns null.
        val newCategory = data.fetchFoodCategoryV2()
            ?: category

        // Suggestions are hidden and the brand is marked as selected from suggestions even when
        // the brand did not change. In the snapshot, the brand is the raw scan value or "". The
        // category is the localized label of the `AppConstants.categories` entry whose key equals
        // `fetchMainCategory()`, or "" when either step finds nothing.
        return copy(
            hasClickNoBrand = newHasClickNoBrand,
            brand = newBrand,
            showBrandSuggestions = false,
            isBrandSelectedFromSuggestions = true,
            name = newName,
            category = newCategory,
            originalScannerPackageData = CreateFoodPackageData(
                brand = data.brand ?: "",
                name = newName,
                category = data.fetchMainCategory()?.let { key -> AppConstants.categories.find { it.key == key }?.let { context.getString(it.labelRes) }} ?: "",
                urlPackage = scanFoodFrontPackageWithImage.url,
                scanFoodFrontPackageWithImage = data,
            ),
        )
    }

    // `mapNutrients` uses no instance state, so it can be called without a form. `mapOf` keeps
    // insertion order, which fixes the order in which the label scan writes the fields. Each
    // property appears once. When sodium is absent the salt model is used, unit included, so
    // `sodOrSal` may end up in the salt's unit.
    companion object {
        /** Maps a [BelraVoMobileNutrientsResponse] onto nutrient property → scanned value;
         *  sodium falls back to salt when missing. */
        fun mapNutrients(scan: BelraVoMobileNutrientsResponse): Map<KProperty1<CreateFoodNutrients, NutrientField>, NutrientCloudModel?> =
            mapOf(
                CreateFoodNutrients::calOrKj to scan.energy,
                CreateFoodNutrients::fat to scan.fat,
                CreateFoodNutrients::satFat to scan.sat_fat,
                CreateFoodNutrients::transFat to scan.trans_fat,
                CreateFoodNutrients::cholesterol to scan.cholesterol,
                CreateFoodNutrients::carbs to scan.carbs,
                CreateFoodNutrients::fiber to scan.fiber,
                CreateFoodNutrients::sugars to scan.sugars,
                CreateFoodNutrients::addedSugars to scan.added_sugars,
                CreateFoodNutrients::protein to scan.protein,
                CreateFoodNutrients::sodOrSal to (scan.sodium ?: scan.salt),
                CreateFoodNutrients::vitaminA to scan.vitamin_a,
                CreateFoodNutrients::vitaminC to scan.vitamin_c,
                CreateFoodNutrients::vitaminD to scan.vitamin_d,
                CreateFoodNutrients::vitaminE to scan.vitamin_e,
                CreateFoodNutrients::vitaminK to scan.vitamin_k,
                CreateFoodNutrients::vitaminB1 to scan.vitamin_b1,
                CreateFoodNutrients::vitaminB2 to scan.vitamin_b2,
                CreateFoodNutrients::vitaminB3 to scan.vitamin_b3,
                CreateFoodNutrients::vitaminB5 to scan.vitamin_b5,
                CreateFoodNutrients::vitaminB6 to scan.vitamin_b6,
                CreateFoodNutrients::vitaminB12 to scan.vitamin_b12,
                CreateFoodNutrients::folate to scan.folate,
                CreateFoodNutrients::calcium to scan.calcium,
                CreateFoodNutrients::iron to scan.iron,
                CreateFoodNutrients::magnesium to scan.magnesium,
                CreateFoodNutrients::phosphorus to scan.phosphorus,
                CreateFoodNutrients::potassium to scan.potassium,
                CreateFoodNutrients::zinc to scan.zinc,
                CreateFoodNutrients::selenium to scan.selenium,
                CreateFoodNutrients::copper to scan.copper,
                CreateFoodNutrients::manganese to scan.manganese,
            )
    }
}
