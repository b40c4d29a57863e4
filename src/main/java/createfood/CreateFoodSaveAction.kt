/*
 * Turns the create-food form state into a stored food. save() reads the current CreateFoodUiState
 * and parses every nutrient text field into a value plus a source through createNutrient. It
 * scales each value with convertNutrientValue using the serving weight and unit, then packs the
 * results into a NutritionLabel, a Nutrients set and a Food built by Food.create. Along the way it
 * compares the form with any scanned label or package data, flags a food whose typed energy
 * roughly matches its macros, and records barcode use in preferences. A new food is inserted by a
 * CreateFoodCoroutine on the IO dispatcher, while an edited food with a firestoreId is pushed
 * through UpdateFavoritesLambda. The ViewModel and save callback sit in Ref.ObjectRef boxes, so
 * save() uses whatever they hold at the moment it runs.
 */
package createfood

import android.content.Context
import android.util.Log
import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import app.database.coroutines.CreateFoodCoroutine
import app.database.coroutines.DatabaseViewModel
import app.database.coroutines.UpdateFavoritesLambda
import app.meal.LanguageCode
import app.migrations.AppPreferences
import app.notifications4.extractDigits
import app.paywall4.UiHelpers.saveBooleanPreference
import app.ui.compose2.toFoodGroup
import app.util.UnitConverter.roundTo as round
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems.Serving
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Food
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.regulatItem.NutrientItem
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.regulatItem.Nutrients
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.regulatItem.NutritionLabel
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.generalSearch.NutrientSource
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.generalSearch.NutrientUnit
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import nutrition.model.MineralType
import nutrition.model.VitaminType
import ui2.MultiActionLambda
import java.util.Date
import java.util.Locale

// Saves the food entered on the create food screen.
internal class CreateFoodSaveAction(
    private val uiStateHolder: MutableState<CreateFoodUiState>,
    private val tempPreferences: AppPreferences,
    private val context: Context,
    private val viewModel: Ref.ObjectRef<DatabaseViewModel>,
    private val user: MutableState<User?>,
    private val onSave: Ref.ObjectRef<Function1<Boolean, Unit>>,
) {
    /**
     * Builds a food item from the form state and creates it, or updates it when editing.
     */
    fun save() {
        // The state is read once here for the weight text; the lines below read
        // uiStateHolder.value again for each field they need.
        val uiState = uiStateHolder.value
        val servingWeightText = uiState.servingWeight
        // Serving weight resolves in up to three steps: the raw text parsed as a double, else the
        // result of extractDigits parsed as a double, each rounded with roundTo to 3 places. Blank
        // or unparsable text gives 0.0, and that 0.0 weight is still handed to every
        // convertNutrientValue call below.
        val servingWeight =
            if (servingWeightText.isNotBlank())
                servingWeightText.toDoubleOrNull()?.let { round(it, 3) }
                    ?: extractDigits(servingWeightText).toDoubleOrNull()?.let { round(it, 3) }
                    ?: 0.0
            else 0.0
        // Name and unit are taken unchanged here; the name is lowercased and trimmed only when the
        // Food is built.
        val servingName = uiStateHolder.value.servingName
        val servingUnit = uiStateHolder.value.servingUnit
        // textFieldData holds each nutrient's text value and source, plus the unit toggles
        // isKcalUnit and isSodOrSalInMg that steer the conversions below.
        val textFieldData = uiStateHolder.value.nutrientsTextField
        // Either scan object may be null, and the two comparison flags below then default to
        // false.
        val scannedLabel = uiStateHolder.value.originalScannerNutritionalData
        val scannedPackage = uiStateHolder.value.originalScannerPackageData

        // True as soon as any matchesScannedValue call returns true for a scanned field compared
        // with its typed text and unit id; the || chain stops at the first true. A null label or
        // null scanData gives false.
        val isModifiedNutritionalFacts = (scannedLabel?.scanData?.let { scanData ->
            matchesScannedValue(scanData.energy, textFieldData.calOrKj.value, NutrientUnit.KCAL.id) ||
            matchesScannedValue(scanData.protein, textFieldData.protein.value, NutrientUnit.G.id) ||
            matchesScannedValue(scanData.carbs, textFieldData.carbs.value, NutrientUnit.G.id) ||
            matchesScannedValue(scanData.fat, textFieldData.fat.value, NutrientUnit.G.id) ||
            matchesScannedValue(scanData.sat_fat, textFieldData.satFat.value, NutrientUnit.G.id) ||
            matchesScannedValue(scanData.trans_fat, textFieldData.transFat.value, NutrientUnit.G.id) ||
            matchesScannedValue(scanData.cholesterol, textFieldData.cholesterol.value, NutrientUnit.MG.id) ||
            matchesScannedValue(scanData.fiber, textFieldData.fiber.value, NutrientUnit.G.id) ||
            matchesScannedValue(scanData.sugars, textFieldData.sugars.value, NutrientUnit.G.id) ||
            matchesScannedValue(scanData.added_sugars, textFieldData.addedSugars.value, NutrientUnit.G.id) ||
            matchesScannedValue(scanData.sodium, textFieldData.sodOrSal.value, NutrientUnit.MG.id) ||
            matchesScannedValue(scanData.potassium, textFieldData.potassium.value, NutrientUnit.MG.id) ||
            matchesScannedValue(scanData.calcium, textFieldData.calcium.value, NutrientUnit.MG.id) ||
            matchesScannedValue(scanData.phosphorus, textFieldData.phosphorus.value, NutrientUnit.MG.id) ||
            matchesScannedValue(scanData.magnesium, textFieldData.magnesium.value, NutrientUnit.MG.id) ||
            matchesScannedValue(scanData.iron, textFieldData.iron.value, NutrientUnit.MG.id) ||
            matchesScannedValue(scanData.zinc, textFieldData.zinc.value, NutrientUnit.MG.id) ||
            matchesScannedValue(scanData.copper, textFieldData.copper.value, NutrientUnit.MG.id) ||
            matchesScannedValue(scanData.manganese, textFieldData.manganese.value, NutrientUnit.MG.id) ||
            matchesScannedValue(scanData.selenium, textFieldData.selenium.value, NutrientUnit.MCG.id) ||
            matchesScannedValue(scanData.vitamin_a, textFieldData.vitaminA.value, NutrientUnit.MCG.id) ||
            matchesScannedValue(scanData.vitamin_b1, textFieldData.vitaminB1.value, NutrientUnit.MG.id) ||
            matchesScannedValue(scanData.vitamin_b2, textFieldData.vitaminB2.value, NutrientUnit.MG.id) ||
            matchesScannedValue(scanData.vitamin_b3, textFieldData.vitaminB3.value, NutrientUnit.MG.id) ||
            matchesScannedValue(scanData.vitamin_b5, textFieldData.vitaminB5.value, NutrientUnit.MG.id) ||
            matchesScannedValue(scanData.vitamin_b6, textFieldData.vitaminB6.value, NutrientUnit.MG.id) ||
            matchesScannedValue(scanData.vitamin_b12, textFieldData.vitaminB12.value, NutrientUnit.MCG.id) ||
            matchesScannedValue(scanData.vitamin_c, textFieldData.vitaminC.value, NutrientUnit.MG.id) ||
            matchesScannedValue(scanData.vitamin_d, textFieldData.vitaminD.value, NutrientUnit.MCG.id) ||
            matchesScannedValue(scanData.vitamin_e, textFieldData.vitaminE.value, NutrientUnit.MG.id) ||
            matchesScannedValue(scanData.vitamin_k, textFieldData.vitaminK.value, NutrientUnit.MCG.id) ||
            matchesScannedValue(scanData.folate, textFieldData.folate.value, NutrientUnit.MCG.id)
        }) ?: false

        // Brand, name and category name are each checked with isDifferentIgnoreCase against the
        // scanned package. A missing category is compared as an empty string, and a null package
        // gives false.
        val isModifiedFoodDetails = (scannedPackage?.let { scanPackage ->
            isDifferentIgnoreCase(scanPackage.brand, uiStateHolder.value.brand) ||
            isDifferentIgnoreCase(scanPackage.name, uiStateHolder.value.name) ||
            isDifferentIgnoreCase(scanPackage.category, uiStateHolder.value.category?.name.orEmpty())
        }) ?: false

        // Both flags are also passed to CreateFoodCoroutine on the create path; the edit path uses
        // them only for this log line.
        Log.d("FOOD_DETAILS", "isModifiedNutritionalFacts $isModifiedNutritionalFacts - isModifiedFoodDetails $isModifiedFoodDetails ")

        // Energy value in kcal or kJ; a kJ value is converted to kcal
        val calOfKcalOrKj = textFieldData.calOrKj.value.parseFloatOrNull() ?: 0.0f;
        // The calorie item is keyed by the kcal unit id, because the stored energy is always kcal
        // after the conversion below.
        val expectedUnit = NutrientUnit.KCAL.id
        // kJ is divided by 4.184 kJ per kcal. For example, 418.4 kJ typed with isKcalUnit false
        // gives 100 kcal, while with isKcalUnit true the typed number is kept. An empty field has
        // already become 0.0f, so calories are never null from here on.
        val valueCalOrKjInKcal = if(textFieldData.isKcalUnit) calOfKcalOrKj else (calOfKcalOrKj / 4.184).toFloat()

        // Calories always get the OFFICIAL source, whatever source the energy field carries; every
        // other nutrient keeps the source from its own field.
        val caloriesNutrient = createNutrient(valueCalOrKjInKcal, NutrientSource.OFFICIAL)
        // Each field's text goes through parseFloatOrNull, and a null result is kept in the
        // handler. That null later decides whether a macro falls back to 0 or a micronutrient
        // stays null.
        val proteinNutrient = createNutrient(textFieldData.protein.value.parseFloatOrNull(), textFieldData.protein.source)
        val carbsNutrient = createNutrient(textFieldData.carbs.value.parseFloatOrNull(), textFieldData.carbs.source)
        val fatNutrient = createNutrient(textFieldData.fat.value.parseFloatOrNull(), textFieldData.fat.source)
        val satFatNutrient = createNutrient(textFieldData.satFat.value.parseFloatOrNull(), textFieldData.satFat.source)
        val transFatNutrient = createNutrient(textFieldData.transFat.value.parseFloatOrNull(), textFieldData.transFat.source)
        val cholesterolNutrient = createNutrient(textFieldData.cholesterol.value.parseFloatOrNull(), textFieldData.cholesterol.source)
        val sugarsNutrient = createNutrient(textFieldData.sugars.value.parseFloatOrNull(), textFieldData.sugars.source)
        val addedSugarsNutrient = createNutrient(textFieldData.addedSugars.value.parseFloatOrNull(), textFieldData.addedSugars.source)
        val fiberNutrient = createNutrient(textFieldData.fiber.value.parseFloatOrNull(), textFieldData.fiber.source)
        val sodiumNutrient = createNutrient(textFieldData.sodOrSal.value.parseFloatOrNull(), textFieldData.sodOrSal.source)
        val vitaminANutrient = createNutrient(textFieldData.vitaminA.value.parseFloatOrNull(), textFieldData.vitaminA.source)
        val vitaminCNutrient = createNutrient(textFieldData.vitaminC.value.parseFloatOrNull(), textFieldData.vitaminC.source)
        val vitaminDNutrient = createNutrient(textFieldData.vitaminD.value.parseFloatOrNull(), textFieldData.vitaminD.source)
        val vitaminENutrient = createNutrient(textFieldData.vitaminE.value.parseFloatOrNull(), textFieldData.vitaminE.source)
        val vitaminKNutrient = createNutrient(textFieldData.vitaminK.value.parseFloatOrNull(), textFieldData.vitaminK.source)
        val vitaminB1Nutrient = createNutrient(textFieldData.vitaminB1.value.parseFloatOrNull(), textFieldData.vitaminB1.source)
        val vitaminB2Nutrient = createNutrient(textFieldData.vitaminB2.value.parseFloatOrNull(), textFieldData.vitaminB2.source)
        val vitaminB3Nutrient = createNutrient(textFieldData.vitaminB3.value.parseFloatOrNull(), textFieldData.vitaminB3.source)
        val vitaminB5Nutrient = createNutrient(textFieldData.vitaminB5.value.parseFloatOrNull(), textFieldData.vitaminB5.source)
        val vitaminB6Nutrient = createNutrient(textFieldData.vitaminB6.value.parseFloatOrNull(), textFieldData.vitaminB6.source)
        val vitaminB12Nutrient = createNutrient(textFieldData.vitaminB12.value.parseFloatOrNull(), textFieldData.vitaminB12.source)
        val folateNutrient = createNutrient(textFieldData.folate.value.parseFloatOrNull(), textFieldData.folate.source)

        // Minerals follow the same parse-and-source pattern; their values are converted and stored
        // only in Nutrients, never in the NutritionLabel.
        val calciumNutrient = createNutrient(textFieldData.calcium.value.parseFloatOrNull(), textFieldData.calcium.source)
        val ironNutrient = createNutrient(textFieldData.iron.value.parseFloatOrNull(), textFieldData.iron.source)
        val magnesiumNutrient = createNutrient(textFieldData.magnesium.value.parseFloatOrNull(), textFieldData.magnesium.source)
        val phosphorusNutrient = createNutrient(textFieldData.phosphorus.value.parseFloatOrNull(), textFieldData.phosphorus.source)
        val potassiumNutrient = createNutrient(textFieldData.potassium.value.parseFloatOrNull(), textFieldData.potassium.source)
        val zincNutrient = createNutrient(textFieldData.zinc.value.parseFloatOrNull(), textFieldData.zinc.source)
        val seleniumNutrient = createNutrient(textFieldData.selenium.value.parseFloatOrNull(), textFieldData.selenium.source)
        val copperNutrient = createNutrient(textFieldData.copper.value.parseFloatOrNull(), textFieldData.copper.source)
        val manganeseNutrient = createNutrient(textFieldData.manganese.value.parseFloatOrNull(), textFieldData.manganese.source)

        // Fall back to 0 for empty fields
        val proteinFloat = proteinNutrient.value  ?: 0.0f
        val carbsFloat = carbsNutrient.value ?: 0.0f
        val fatFloat = fatNutrient.value ?: 0.0f
        val satFatFloat = satFatNutrient.value ?: 0.0f
        val transFatFloat = transFatNutrient.value ?: 0.0f
        val sugarsFloat = sugarsNutrient.value  ?: 0.0f
        val fiberFloat = fiberNutrient.value ?: 0.0f
        val sodOrSalFloat = sodiumNutrient.value  ?: 0.0f
        // Decides whether the shared sodium/salt field is read as sodium in mg or as salt, which
        // selects which one of the two converted values below is filled.
        val isCurrentUnitMg = textFieldData.isSodOrSalInMg

        // Every value is scaled by convertNutrientValue with the serving weight and unit. Only
        // calories, protein, carbs and fat fall back to 0.0 on a null result; the other label
        // values may stay null. Calories pass in caloriesNutrient.value, which is already kcal.
        val calculatedCalories = convertNutrientValue(caloriesNutrient.value, context, servingWeight, servingUnit, false) ?: 0.0
        val calculatedProtein = convertNutrientValue(proteinFloat, context, servingWeight, servingUnit, false) ?: 0.0
        val calculatedCarbs = convertNutrientValue(carbsFloat, context, servingWeight, servingUnit, false) ?: 0.0
        val calculatedFats = convertNutrientValue(fatFloat, context, servingWeight, servingUnit, false) ?: 0.0
        val calculatedSatFats = convertNutrientValue(satFatFloat, context, servingWeight, servingUnit, false)
        val calculatedTransFats = convertNutrientValue(transFatFloat, context, servingWeight, servingUnit, false)
        val calculatedSugars = convertNutrientValue(sugarsFloat, context, servingWeight, servingUnit, false)
        val calculatedFiber = convertNutrientValue(fiberFloat, context, servingWeight, servingUnit, false)
        // Exactly one of salt and sodium is computed and the other is null. With isSodOrSalInMg
        // true the number becomes sodium; otherwise it becomes salt. Both pass true as the last
        // argument, unlike the other nutrients.
        val calculatedSalt = if (isCurrentUnitMg) null else convertNutrientValue(sodOrSalFloat, context, servingWeight, servingUnit, true)
        val calculatedSodium = if (isCurrentUnitMg) convertNutrientValue(sodOrSalFloat, context, servingWeight, servingUnit, true) else null

        // Create the NutritionLabel with the calculated values
        val nutritionalLabel =
            NutritionLabel(
                calories = calculatedCalories,
                proteins = calculatedProtein,
                fats = calculatedFats,
                satFats = calculatedSatFats,
                transFats = calculatedTransFats,
                carbs = calculatedCarbs,
                sugars = calculatedSugars,
                fiber = calculatedFiber,
                sodium = calculatedSodium,
                salt = calculatedSalt
            )

        //Updates Micronutrients Vitamins
        val updateCholesterol = convertNutrientValue(cholesterolNutrient.value, context, servingWeight, servingUnit, false)
        // Cholesterol, added sugars, vitamins and minerals are converted the same way but passed
        // without a 0 default, so an empty field yields a null value in its NutrientItem.
        val updateAddedSugars =  convertNutrientValue(addedSugarsNutrient.value, context, servingWeight, servingUnit, false)
        val updateVitaminA =  convertNutrientValue(vitaminANutrient.value, context, servingWeight, servingUnit, false)
        val updateVitaminC =  convertNutrientValue(vitaminCNutrient.value, context, servingWeight, servingUnit, false)
        val updateVitaminD =  convertNutrientValue(vitaminDNutrient.value, context, servingWeight, servingUnit, false)
        val updateVitaminE =  convertNutrientValue(vitaminENutrient.value, context, servingWeight, servingUnit, false)
        val updateVitaminK =  convertNutrientValue(vitaminKNutrient.value, context, servingWeight, servingUnit, false)
        val updateVitaminB1 =  convertNutrientValue(vitaminB1Nutrient.value, context, servingWeight, servingUnit, false)
        val updateVitaminB2 =  convertNutrientValue(vitaminB2Nutrient.value, context, servingWeight, servingUnit, false)
        val updateVitaminB3 =  convertNutrientValue(vitaminB3Nutrient.value, context, servingWeight, servingUnit, false)
        val updateVitaminB5 =  convertNutrientValue(vitaminB5Nutrient.value, context, servingWeight, servingUnit, false)
        val updateVitaminB6 =  convertNutrientValue(vitaminB6Nutrient.value, context, servingWeight, servingUnit, false)
        val updateVitaminB12 =  convertNutrientValue(vitaminB12Nutrient.value, context, servingWeight, servingUnit, false)
        val updateFolate =  convertNutrientValue(folateNutrient.value, context, servingWeight, servingUnit, false)

        //Updates Micronutrients Minerals
        val updateCalcium =  convertNutrientValue(calciumNutrient.value, context, servingWeight, servingUnit, false)
        val updateIron =  convertNutrientValue(ironNutrient.value, context, servingWeight, servingUnit, false)
        val updateMgnesium =  convertNutrientValue(magnesiumNutrient.value, context, servingWeight, servingUnit, false)
        val updatePhosphorus =  convertNutrientValue(phosphorusNutrient.value, context, servingWeight, servingUnit, false)
        val updatePotassium =  convertNutrientValue(potassiumNutrient.value, context, servingWeight, servingUnit, false)
        val updateZinc =  convertNutrientValue(zincNutrient.value, context, servingWeight, servingUnit, false)
        val updateSelenium =  convertNutrientValue(seleniumNutrient.value, context, servingWeight, servingUnit, false)
        val updateCopper =  convertNutrientValue(copperNutrient.value, context, servingWeight, servingUnit, false)
        val updateManganese =  convertNutrientValue(manganeseNutrient.value, context, servingWeight, servingUnit, false)

        // Experiment
        val caloriesValue = caloriesNutrient.value ?: 0.0f
        val proteinValue = proteinNutrient.value ?: 0.0f
        val carbsValue = carbsNutrient.value ?: 0.0f
        val fatValue = fatNutrient.value ?: 0.0f

        // Energy is estimated from the macros at 4 kcal per gram of protein and carbs and 9 per
        // gram of fat.
        val proteinCarbsCaloriesFloat = (4f * proteinValue) + (4f * carbsValue );
        val fatCalorieFloat = 9f * fatValue;
        val totalMacrosCaloriesFloat = fatCalorieFloat + proteinCarbsCaloriesFloat
        // The flag needs all three conditions: typed kcal within 50 of the macro estimate,
        // non-blank weight text and hasClickNoBrand. For example, protein 10, carbs 20 and fat 5
        // give 40 + 80 + 45 = 165; typed 200 kcal differs by 35, so the flag is true when the
        // other two hold. The comparison is strict, so a difference of exactly 50 fails.
        val isUserExperiment = abs(caloriesValue - totalMacrosCaloriesFloat) < 50f && servingWeightText.isNotBlank() && uiStateHolder.value.hasClickNoBrand;

        // Obtain the name of the food group
        val category = uiStateHolder.value.category;
        // A null category stores the fixed label "Otros" as the food group; otherwise the label
        // comes from category.toFoodGroup().
        val foodGroupLabel = if (category != null) category.toFoodGroup().label else "Otros"


        // Remember on this device whether a food with a barcode was created
        val useCreateFoodWithBarcode = tempPreferences.prefs.getBoolean("USER_CREATE_FOOD_WITH_BARCODE", false)
        // The same barcode text feeds the preference check here, the Food's barCode list and the
        // analytics call.
        val currentBarCode = uiStateHolder.value.barcode
        val isBarCodeEmpty = currentBarCode.isBlank()
        // This block runs only while USER_CREATE_FOOD_WITH_BARCODE is false. A save without a
        // barcode writes false again, and the first save with a non-blank barcode writes true,
        // after which the block is skipped on every later save.
        if(!useCreateFoodWithBarcode) {
            saveBooleanPreference(tempPreferences.prefs, "USER_CREATE_FOOD_WITH_BARCODE", !isBarCodeEmpty)

            // If the barcode is not empty -> We need to activate it
            if(!isBarCodeEmpty) {
               // barcodeActivated is only ever set to true here and is never cleared by this code.
               saveBooleanPreference(tempPreferences.prefs, "barcodeActivated", true)
            }
        }

        // Define defaultValueNutrient
        val defaultValueNutrient = NutrientItem.defaultNutrientItem();
        // Define the nutrients
        val caloriesNutrientItem = NutrientItem(
            key = expectedUnit,
            value = nutritionalLabel.calories,
            source = caloriesNutrient.sourceLabel
            )
        // Macro items are keyed by the unit id of their stored value (G or MG) and take their
        // value from the NutritionLabel, so they share its 0.0 fallbacks and nulls.
        val proteinNutrientItem = NutrientItem(
            key = NutrientUnit.G.id,
            value = nutritionalLabel.proteins,
            source = proteinNutrient.sourceLabel)
        val carbsNutrientItem = NutrientItem(
            key = NutrientUnit.G.id,
            value = nutritionalLabel.carbs,
            source = carbsNutrient.sourceLabel)
        val fatNutrientItem = NutrientItem(
            key = NutrientUnit.G.id,
            value = nutritionalLabel.fats,
            source = fatNutrient.sourceLabel)
        val satFatNutrientItem = NutrientItem(
            key = NutrientUnit.G.id,
            value = nutritionalLabel.satFats,
            source = satFatNutrient.sourceLabel)
        val transFatNutrientItem = NutrientItem(
            key = NutrientUnit.G.id,
            value = nutritionalLabel.transFats,
            source = transFatNutrient.sourceLabel)
        // Both sodium and salt items are always built and both take the sodium field's source. One
        // of them always carries a null value, matching the choice made for the label; sodium is
        // keyed MG and salt G.
        val sodiumNutrientItem = NutrientItem(
            key = NutrientUnit.MG.id,
            value = nutritionalLabel.sodium,
            source = sodiumNutrient.sourceLabel)
        val saltNutrientItem = NutrientItem(
            key = NutrientUnit.G.id,
            value = nutritionalLabel.salt,
            source = sodiumNutrient.sourceLabel)
        // Cholesterol and added sugars are not part of the NutritionLabel, so they take the
        // separately converted values.
        val cholesterolNutrientItem = NutrientItem(
            key = NutrientUnit.MG.id,
            value = updateCholesterol,
            source = cholesterolNutrient.sourceLabel)
        val sugarsNutrientItem = NutrientItem(
            key = NutrientUnit.G.id,
            value = nutritionalLabel.sugars,
            source = sugarsNutrient.sourceLabel)
        val addedSugarsNutrientItem = NutrientItem(
            key = NutrientUnit.G.id,
            value = updateAddedSugars,
            source = addedSugarsNutrient.sourceLabel)
        val fiberNutrientItem = NutrientItem(
            key = NutrientUnit.G.id,
            value = nutritionalLabel.fiber,
            source = fiberNutrient.sourceLabel)
        //Micronutrients
        val calciumNutrientItem = NutrientItem(
            key = MineralType.CALCIUM.key(),
            value = updateCalcium,
            source = calciumNutrient.sourceLabel)
        // Mineral items, like the calcium one above, are keyed by MineralType.key() instead of a
        // unit id.
        val ironNutrientItem = NutrientItem(
            key = MineralType.IRON.key(),
            value = updateIron,
            source = ironNutrient.sourceLabel)
        val magnesiumNutrientItem = NutrientItem(
            key = MineralType.MAGNESIUM.key(),
            value = updateMgnesium,
            source = magnesiumNutrient.sourceLabel)
        val phosphorusNutrientItem = NutrientItem(
            key = MineralType.PHOSPHORUS.key(),
            value = updatePhosphorus,
            source = phosphorusNutrient.sourceLabel)
        val potassiumNutrientItem = NutrientItem(
            key = MineralType.POTASSIUM.key(),
            value = updatePotassium,
            source = potassiumNutrient.sourceLabel)
        val zincNutrientItem = NutrientItem(
            key = MineralType.ZINC.key(),
            value = updateZinc,
            source = zincNutrient.sourceLabel)
        val seleniumNutrientItem = NutrientItem(
            key = MineralType.SELENIUM.key(),
            value = updateSelenium,
            source = seleniumNutrient.sourceLabel)
        val copperNutrientItem = NutrientItem(
            key = MineralType.COPPER.key(),
            value = updateCopper,
            source = copperNutrient.sourceLabel)
        val manganeseNutrientItem = NutrientItem(
            key = MineralType.MANGANESE.key(),
            value = updateManganese,
            source = manganeseNutrient.sourceLabel)
        // Micronutrients 2
        val vitaminANutrientItem = NutrientItem(
            key = VitaminType.VITAMIN_A.key(),
            value = updateVitaminA,
            source = vitaminANutrient.sourceLabel)
        // Vitamin items are keyed by VitaminType.key() and, like the minerals, keep a null value
        // when their field was empty.
        val vitaminCNutrientItem = NutrientItem(
            key = VitaminType.VITAMIN_C.key(),
            value = updateVitaminC,
            source = vitaminCNutrient.sourceLabel)
        val vitaminDNutrientItem = NutrientItem(
            key = VitaminType.VITAMIN_D.key(),
            value = updateVitaminD,
            source = vitaminDNutrient.sourceLabel)
        val vitaminENutrientItem = NutrientItem(
            key = VitaminType.VITAMIN_E.key(),
            value = updateVitaminE,
            source = vitaminENutrient.sourceLabel)
        val vitaminKNutrientItem = NutrientItem(
            key = VitaminType.VITAMIN_K.key(),
            value = updateVitaminK,
            source = vitaminKNutrient.sourceLabel)
        val vitaminB1NutrientItem = NutrientItem(
            key = VitaminType.VITAMIN_B1.key(),
            value = updateVitaminB1,
            source = vitaminB1Nutrient.sourceLabel)
        val vitaminB2NutrientItem = NutrientItem(
            key = VitaminType.VITAMIN_B2.key(),
            value = updateVitaminB2,
            source = vitaminB2Nutrient.sourceLabel)
        val vitaminB3NutrientItem = NutrientItem(
            key = VitaminType.VITAMIN_B3.key(),
            value = updateVitaminB3,
            source = vitaminB3Nutrient.sourceLabel)
        val vitaminB5NutrientItem = NutrientItem(
            key = VitaminType.VITAMIN_B5.key(),
            value = updateVitaminB5,
            source = vitaminB5Nutrient.sourceLabel)
        val vitaminB6NutrientItem = NutrientItem(
            key = VitaminType.VITAMIN_B6.key(),
            value = updateVitaminB6,
            source = vitaminB6Nutrient.sourceLabel)
        val vitaminB12NutrientItem = NutrientItem(
            key = VitaminType.VITAMIN_B12.key(),
            value = updateVitaminB12,
            source = vitaminB12Nutrient.sourceLabel)
        val folateNutrientItem = NutrientItem(
            key = VitaminType.FOLATE.key(),
            value = updateFolate,
            source = folateNutrient.sourceLabel)

        // Create the Nutrients data class with the extracted values
        val nutrients =
            Nutrients(
                calories = caloriesNutrientItem,
                fat = fatNutrientItem,
                carbs = carbsNutrientItem,
                protein = proteinNutrientItem,
                satFat = satFatNutrientItem,
                transFat = transFatNutrientItem,
                sodium = sodiumNutrientItem,
                salt = saltNutrientItem,
                vitaminD = vitaminDNutrientItem,
                vitaminE = vitaminENutrientItem,
                vitaminK = vitaminKNutrientItem,
                vitaminB1 = vitaminB1NutrientItem,
                vitaminB2 = vitaminB2NutrientItem,
                vitaminB3 = vitaminB3NutrientItem,
                vitaminB5 = vitaminB5NutrientItem,
                vitaminB6 = vitaminB6NutrientItem,
                vitaminB12 = vitaminB12NutrientItem,
                folate = folateNutrientItem,
                alcohol = defaultValueNutrient,
                caffeine = defaultValueNutrient,
                omega3 = defaultValueNutrient,
                omega6 = defaultValueNutrient,
                cholesterol = cholesterolNutrientItem,
                water = defaultValueNutrient,
                alcoholCalculated = defaultValueNutrient,
                sugars = sugarsNutrientItem,
                fiber = fiberNutrientItem,
                addedSugars = addedSugarsNutrientItem,
                //Organic minerals
                calcium = calciumNutrientItem,
                iron = ironNutrientItem,
                magnesium = magnesiumNutrientItem,
                phosphorus = phosphorusNutrientItem,
                potassium = potassiumNutrientItem,
                //In drop
                zinc = zincNutrientItem,
                selenium = seleniumNutrientItem,
                copper = copperNutrientItem,
                manganese = manganeseNutrientItem,
                //Vitamins
                vitaminA = vitaminANutrientItem,
                vitaminC = vitaminCNutrientItem
            )

        // Create food object
        val currentFoodVersion = tempPreferences.getCurrentFoodVersion()
        // The food is marked user-created and not official, with the current time as its creation
        // date and the food version read from preferences. user.value must be non-null here, since
        // country and language are read with !!. The barcode list always has one entry, even a
        // blank one. The serving name is lowercased with Locale.ROOT and trimmed, and the same
        // single Serving fills both portions and nutritionLabels. firestoreId comes from
        // editingFood only when editing with a non-null editingFood. measureUnit records which
        // energy unit was typed.
        val newFood =
            Food.create(
                creationDate = Date(),
                isOfficial = false,
                foodGroup = foodGroupLabel,
                country = user.value!!.country,
                name = uiStateHolder.value.name.trim(),
                brand = uiStateHolder.value.brand.trim(),
                barCode = listOf(currentBarCode),
                servingName =
                    uiStateHolder.value.servingName.lowercase(
                        Locale.ROOT
                    ).trim(),
                servingWeight = servingWeight,
                servingUnit = servingUnit,
                portions =
                    listOf(
                        Serving(uiStateHolder.value.servingName.lowercase(Locale.ROOT).trim(), servingWeight, servingUnit)
                    ),
                nutritionLabels =
                    listOf(
                        Serving(uiStateHolder.value.servingName.lowercase(Locale.ROOT).trim(), servingWeight, servingUnit)
                    ),
                sumPerQuantity = nutritionalLabel,
                category = uiStateHolder.value.category,
                languageSearch = user.value!!.language,
                isEdited = false,
                auxConteoServings = "999999",
                firestoreId = if(uiStateHolder.value.isEditing && uiStateHolder.value.editingFood != null) uiStateHolder.value.editingFood!!.firestoreId else null,
                isUserCreated = true,
                isAllDataEnough = true,
                measureUnit = if (textFieldData.isKcalUnit) "kcal" else "kj",
                isExperiment = isUserExperiment,
                languageCode = LanguageCode.DEFAULT.code,
                nutrients = nutrients,
                foodVersion = currentFoodVersion
            )
        // Called on the built food before the branch, so both the create and edit paths work with
        // the food after this call.
        newFood.genereateServings(context)

        // Get the type of what has been created
        val userHasUsed = uiStateHolder.value.userUseChatGPT
        val fromAI = uiStateHolder.value.userInteract
        // userInteract (fromAI) and userUseChatGPT (userHasUsed) map to an origin label. Only
        // userInteract gives "user", only userUseChatGPT gives "chatGPT", both give "both", and
        // neither falls back to "user".
        val fromType = if(fromAI && !userHasUsed) "user" else if(!fromAI && userHasUsed) "chatGPT" else if(fromAI && userHasUsed) "both" else "user"


        // isEditing chooses the path: create inserts newFood through CreateFoodCoroutine, while
        // edit only pushes a field map for an existing firestoreId.
        if (!uiStateHolder.value.isEditing) {
            // The box is read now, so the ViewModel held in it at save time runs the work.
            val vm = viewModel.element
            // Energy as entered, before any kJ to kcal conversion
            val caloriesValue = convertNutrientValue(calOfKcalOrKj, context, servingWeight, servingUnit, true) ?: 0.0
            // The insert runs on Dispatchers.IO inside viewModelScope, so save() returns before it
            // finishes and the work is cancelled together with that scope. The scanned originals,
            // both comparison flags, the entered-energy value and fromType go with it. onSave is
            // passed as the box itself, wrapped in MultiActionLambda together with context.
            vm.viewModelScope.launch(
                context = Dispatchers.IO,
                block =
                CreateFoodCoroutine(
                    isModifiedNutritionalFacts,
                    isModifiedFoodDetails,
                    vm,
                    newFood,
                    uiStateHolder.value.originalScannerNutritionalData,
                    uiStateHolder.value.originalScannerPackageData,
                    caloriesValue,
                    false,
                    fromType,
                    MultiActionLambda(
                        20,
                        onSave,
                        context
                    )
                ),
            )
            // Manual-create analytics are logged only when fromType is "user". Each argument tells
            // whether a field was filled, judged from non-blank text or the vitamin and mineral
            // flags. The log call fires right after the launch, not after the insert completes.
            if(fromType == "user") {
                vm.analyticsLogger.logCreateFoodManual(!uiStateHolder.value.brand.isBlank(), uiStateHolder.value.category != null,
                    !isBarCodeEmpty, !servingWeightText.isBlank(), !textFieldData.calOrKj.valueText().isBlank(),
                    !textFieldData.fat.valueText().isBlank(), !textFieldData.satFat.valueText().isBlank(),
                    !textFieldData.transFat.valueText().isBlank(), !textFieldData.cholesterol.valueText().isBlank(),
                    !textFieldData.sodOrSal.valueText().isBlank(), !textFieldData.carbs.valueText().isBlank(),
                    !textFieldData.fiber.valueText().isBlank(), !textFieldData.sugars.valueText().isBlank(),
                    !textFieldData.addedSugars.valueText().isBlank(), !textFieldData.protein.valueText().isBlank(),
                    textFieldData.hasVitaminsSet, textFieldData.hasMineralsSet)
            }

        } else {
            // The edit path writes no new food; it only sends changed fields for the existing one.
            Log.d("CreateFood", "Save Food -> Edit Food")
            // The edit path sends a key/value map built from newFood rather than the Food object
            // itself.
            val replacement = newFood.generateHashMapToUpdateFavoriteItem(context)
            // Remove barcode
            replacement.remove("barCode")

            // Without a firestoreId nothing is sent and save() ends here; the barcode preferences
            // above have already been written.
            newFood.firestoreId?.let {
                val vm = viewModel.element
                // Launched on Dispatchers.IO in viewModelScope like the create path, but onSave is
                // not passed to this work.
                vm.viewModelScope.launch(
                    context = Dispatchers.IO,
                    block = UpdateFavoritesLambda(
                        viewModel = vm,
                        itemId = it,
                        favorites = replacement),
                )
            }
        }
    }

    // ── Internal helpers ──────────────────────

    internal fun createNutrient(value: Float?, source: NutrientSource?): CancellationHandler {
        // A null source falls back to the OFFICIAL type, so fields without a source are stored as
        // official. The value passes through unchanged, null included, and save() later reads the
        // handler's value and sourceLabel.
        val sourceType = source?.type ?: NutrientSource.OFFICIAL.type
        return CancellationHandler(value, sourceType)
    }
}
