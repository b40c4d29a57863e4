/*
 * Routes UI events that carry one argument to view model calls, with the action chosen by the
 * integer kind fixed at construction. Each call reads the view model from the shared Ref box and
 * the screen state from the MutableState at the moment the event fires, not when the callback is
 * built. The same MutableState holds a different type per kind: a User, a Boolean, a create-food
 * or recipe UI state, a weight state or a macro state. A wrong type makes the cast throw. Slow
 * work is launched on the IO dispatcher in the view model's scope, while the StateResetDisposable
 * kinds ignore the argument.
 */
package app.ui.callbacks2

import android.net.Uri
import android.util.Log
import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import app.database.coroutines.DatabaseViewModel
import foodcategory.FoodCategory
import app.exercise.search.HealthConnectViewModel
import app.belravo.BelraVoViewModel
import app.progress.chart.ProgressTrackerViewModel
import app.progress.coroutines.StateResetDisposable
import app.recipe.editor.CreateRecipeUiState
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Food
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.BelraVoMobileNutrientsResponse
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.ServingCloudModel
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.regulatItem.BelraVoMobileDetailsResponse
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.WeightImmutable
import createfood.CreateFoodUiState
import createfood.toNutrientCloudModel
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import macros.MacroUiState

/**
 * The view model is read from the Ref box's element on every call, so the owner can assign or
 * replace it after this callback is built; kind never changes.
 */
class ViewModelActionLambda(
    val target: Ref.ObjectRef<Any?>,
    val state: MutableState<Any?>,
    val kind: Int
) : (Any?) -> Any? {

    /**
     * Swaps the argument order and fixes kind 8, so this form always builds the callback that
     * returns StateResetDisposable(state, target).
     */
    constructor(state: MutableState<Any?>, target: Ref.ObjectRef<Any?>) : this(target, state, 8)

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val checked = p1 as Boolean
                // Only switching on is gated: with checked true and a User whose isPremium is
                // false, nothing launches. A null state gives null == false, which is false, so
                // the call still runs. The same non-premium user turning it off still reaches
                // clearCache(false).
                if (checked && (state.value as User?)?.isPremium == false) {
                    // No-op for non-premium user
                    return Unit
                }
                val viewModel = target.element as HealthConnectViewModel
                viewModel.viewModelScope.launch(Dispatchers.IO) {
                    viewModel.clearCache(checked)
                }
                return Unit
            }

            1 -> {
                val checked = p1 as Boolean
                // Same premium gate as kind 0, but it launches reset instead of clearCache.
                if (checked && (state.value as User?)?.isPremium == false) {
                    // No-op for non-premium user
                    return Unit
                }
                val viewModel = target.element as HealthConnectViewModel
                viewModel.viewModelScope.launch(Dispatchers.IO) {
                    viewModel.reset(checked)
                }
                return Unit
            }

            2 -> {
                val category = p1 as FoodCategory
                val viewModel = target.element as DatabaseViewModel
                // Copies the view model's own createFoodState with the chosen category, then
                // writes false into the state holder, which for this kind holds a Boolean rather
                // than a UI state.
                viewModel.setCreateFoodState(
                    viewModel.createFoodState.value.copy(
                        category = category
                    )
                )
                state.value = false
                return Unit
            }

            3 -> {
                val show = p1 as Boolean
                val packageData = (state.value as CreateFoodUiState).originalScannerPackageData
                val nutritionalData = (state.value as CreateFoodUiState).originalScannerNutritionalData
                if (show) {
                    // Estimation needs both the scanned nutrition data and the front-package scan;
                    // if either is missing, the call returns without touching the running job or
                    // the stored result.
                    if (nutritionalData?.scanData == null || packageData?.scanFoodFrontPackageWithImage == null) return Unit
                    val nutri = state.value as CreateFoodUiState
                    val packageDataFront = packageData.scanFoodFrontPackageWithImage
                    // The user's chosen category wins through its apiName; only when none is set
                    // does the scanned front-package category fill in.
                    val details = BelraVoMobileDetailsResponse(
                        name = nutri.name,
                        product_brand = nutri.brand,
                        category = nutri.category?.apiName ?: packageDataFront.category,
                        sub_category = packageDataFront.subcategory,
                        ultra_processing_level = packageDataFront.processingLevel
                    )
                    // The serving weight text fills both gram fields; "150" becomes 150.0, while
                    // text that doesn't parse, such as "12,5", becomes 0.0.
                    val serving = ServingCloudModel(
                        swi_grams = nutri.servingWeight.toDoubleOrNull() ?: 0.0,
                        ssi_quantity = nutri.servingQuantity,
                        ssi_grams = nutri.servingWeight.toDoubleOrNull() ?: 0.0,
                        ssi_mesure_kind = nutri.servingUnit
                    )
                    val nutrientsfields = nutri.nutrientsTextField
                    // Sodium/salt goes into exactly one of the mg or g slots, depending on the selected unit
                    val nutrients = BelraVoMobileNutrientsResponse(
                        nutritionalData.scanData.validProduct,
                        nutritionalData.scanData.packageType,
                        serving,
                        nutrientsfields.energyKcal.toNutrientCloudModel(),
                        nutrientsfields.weight.toNutrientCloudModel(),
                        nutrientsfields.protein.toNutrientCloudModel(),
                        nutrientsfields.totalFat.toNutrientCloudModel(),
                        nutrientsfields.carbohydratesTotal.toNutrientCloudModel(),
                        nutrientsfields.dietaryFibre.toNutrientCloudModel(),
                        nutrientsfields.sugarsTotal.toNutrientCloudModel(),
                        nutrientsfields.sugarsAdded.toNutrientCloudModel(),
                        nutrientsfields.totalSaturatedFat.toNutrientCloudModel(),
                        nutrientsfields.transFat.toNutrientCloudModel(),
                        if (nutrientsfields.isSodOrSalInMg) nutrientsfields.sodOrSalMg.toNutrientCloudModel() else null,
                        if (!nutrientsfields.isSodOrSalInMg) nutrientsfields.sodOrSalMg.toNutrientCloudModel() else null,
                        nutrientsfields.monounsaturatedFat.toNutrientCloudModel(),
                        nutrientsfields.polyunsaturatedFat.toNutrientCloudModel(),
                        nutrientsfields.cholesterol.toNutrientCloudModel(),
                        nutrientsfields.potassium.toNutrientCloudModel(),
                        nutrientsfields.calcium.toNutrientCloudModel(),
                        nutrientsfields.magnesium.toNutrientCloudModel(),
                        nutrientsfields.iron.toNutrientCloudModel(),
                        nutrientsfields.zinc.toNutrientCloudModel(),
                        nutrientsfields.phosphorus.toNutrientCloudModel(),
                        nutrientsfields.vitaminA.toNutrientCloudModel(),
                        nutrientsfields.vitaminB1.toNutrientCloudModel(),
                        nutrientsfields.vitaminB2.toNutrientCloudModel(),
                        nutrientsfields.niacinB3.toNutrientCloudModel(),
                        nutrientsfields.pantothenicAcidB5.toNutrientCloudModel(),
                        nutrientsfields.vitaminB6.toNutrientCloudModel(),
                        nutrientsfields.folicAcidB9.toNutrientCloudModel(),
                        nutrientsfields.vitaminB12.toNutrientCloudModel(),
                        nutrientsfields.vitaminC.toNutrientCloudModel(),
                        nutrientsfields.vitaminD.toNutrientCloudModel(),
                        nutrientsfields.vitaminE.toNutrientCloudModel(),
                        nutrientsfields.vitaminK.toNutrientCloudModel(),
                        nutritionalData.scanData.omega3,
                        nutritionalData.scanData.omega6,
                        nutritionalData.scanData.alcohol,
                        nutritionalData.scanData.caffeine,
                        nutritionalData.scanData.water
                    )
                    Log.d("Estimate", "start estimated")
                    val viewModel = target.element as BelraVoViewModel
                    // Cancelling the previous job before storing the new one means a newer toggle
                    // supersedes an estimate from this path that is still in flight.
                    viewModel.estimateJob?.cancel()
                    viewModel.estimateJob = viewModel.viewModelScope.launch(Dispatchers.IO) {
                        viewModel.estimate(details, nutrients)
                    }

                } else {
                    Log.d("Estimate", "cancel estimated")
                    val viewModel = target.element as BelraVoViewModel
                    viewModel.clearEstimateResult()
                }
                return Unit

            }

            4 -> {
                val chipInfo = p1 as Food
                val viewModel = target.element as DatabaseViewModel
                // Unlike kind 2, the copy starts from the CreateFoodUiState in the state holder,
                // so that holder must carry the current create-food state or newer values in the
                // view model are replaced.
                viewModel.setCreateFoodState(
                    (state.value as CreateFoodUiState).copy(
                        scanFoodName = chipInfo
                    )
                )
                return Unit
            }
            5 ->{
                val cookingSteps = p1 as List<String>
                val viewModel = target.element as DatabaseViewModel
                // Replaces the whole cooking step list with the one received, copied from the
                // CreateRecipeUiState in the state holder.
                viewModel.setCreateRecipeState(
                    (state.value as CreateRecipeUiState).copy(
                        cookingSteps = cookingSteps
                    )
                )
                return Unit
            }
            6 ->{
                val dir = p1 as Uri?


                val viewModel = target.element as ProgressTrackerViewModel?
                val current = state.value as WeightImmutable?
                val paths = current?.images?.toMutableList()
                // The image list is emptied and given only the new Uri, so ["a", "b"] becomes a
                // single entry; a null Uri is stored as the text "null", and a null weight state
                // leaves paths null.
                paths?.apply {
                    clear()
                    add(dir.toString())
                }
                val updated = current?.copy(images = paths?.toList() ?: emptyList())
                // The weight is persisted only when a weight state existed; the check-in state
                // below is still updated, with weightImmutable set to null in that case.
                if (updated != null) {
                    viewModel?.updateWeight(updated.toWeight())
                }
                // The safe call skips evaluating the argument when the view model is null; a null
                // check-in state value yields a null argument.
                viewModel?.setCheckInState(viewModel.checkInUiState?.value?.copy(weightImmutable = updated))
                return Unit
            }
            7 ->{
                val delta = p1 as Int
                val vm = target.element as ProgressTrackerViewModel
                // Without a User in the state holder the weight change is dropped; otherwise
                // saveUserWeight runs on the IO dispatcher with the raw delta.
                val st = state.value as User?
                val user = st ?: return Unit
                vm.viewModelScope.launch(Dispatchers.IO) {
                    vm.saveUserWeight(user, delta)
                }
                return Unit
            }
            8 ->{
                // Kinds 8, 9, 11 and the else branch ignore the argument and return a new
                // StateResetDisposable built from the same target and state. Kind 8 uses the
                // two-argument form with state first, and the others pass 1, 2 or 3.
                val vm = target
                val st = state
                return StateResetDisposable(st, vm)
            }
            9 -> {
                val vm = target
                val st = state
                return StateResetDisposable(vm, st, 1)
            }
            10 ->{
                val chipInfo = p1 as Boolean
                val vm = target.element as ProgressTrackerViewModel?
                if (vm != null) {
                    val st = state
                    if (st != null) {
                        // The flag picks which of the two flags is set: true sets showMCTB and
                        // clears showHDFTB, false does the reverse; a null macro state makes the
                        // copy null, which is passed on as is.
                        val check = (st.value as MacroUiState?)?.copy(
                            showHDFTB = !chipInfo,
                            showMCTB = chipInfo
                        )
                        vm.changeMacroState(check)
                    } else {
                        vm.changeMacroState(null)
                    }
                }
                return Unit
            }
            11 -> {
                val vm = target
                val st = state
                return StateResetDisposable(vm, st, 2)
            }
            else -> {
                val vm = target
                val st = state
                // Any kind outside 0 to 11, negatives included, lands here and passes 3.
                return StateResetDisposable(vm, st, 3)
            }
        }
    }
}
