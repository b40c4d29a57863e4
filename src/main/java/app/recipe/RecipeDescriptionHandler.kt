/*
 * Routes callbacks from the recipe bottom sheet to RecipeBottomSheetFragment, with the integer
 * type given at construction selecting the branch. Each branch casts the untyped argument to the
 * type it expects, so a wrong argument throws. Several branches change fragment.recipe in place,
 * rebuild a state with buildRecipeUiState on the recipe UI view model and publish it with
 * setUiState, which keeps the recipe object and the shown state in step. Other branches open the
 * ingredient dialog, popup menus, the gallery launcher or the paywall, and some pass new handlers
 * of other types as follow-up callbacks.
 */
package app.recipe

import android.content.Intent
import android.util.Log
import android.view.Gravity
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import app.food.FoodDetailDialog as RangeCalculator
import app.meal.AppConfig
import app.meal.MeasureUnit
import app.notifications4.cleanServingText
import app.notifications4.containsSlash
import app.notifications4.deepCopySerializable
import app.notifications4.hasFragmentNetworkTransport
import app.notifications4.showPopupMenuWithDividers
import app.notifications4.startPayWallFromFragment
import app.notifications4.vibrateDoubleClick
import app.util.UnitConverter
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems.MealItem
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Recipe
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.PopupMealItemMenu
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.PopupMenuItem
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.dataclass.ChangeMacroValueData
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.recipeDescription.dataclass.RecipeIngredientUiState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class RecipeDescriptionHandler(
    val fragment: RecipeBottomSheetFragment,
    val type: Int
) : Function1<Any?, Any>{
    /**
     * Every branch, including each early exit, returns Unit, so callers typed as Function1<Any?,
     * Any> always get a non-null result.
     */
    override fun invoke(p1: Any?): Any {
        when (type) {
            0 ->
                { p1 as RecipeIngredientUiState

                    // When the current UI state marks the recipe as locked, the paywall starts
                    // with a type-13 handler as its callback, and the method returns before any
                    // dialog is built.
                    val currentRecipe = fragment.getRecipeUiViewModel().uiState.value

                                // Verificar si la receta está desbloqueada
                        if (!currentRecipe.isRecipeUnlock) {
                            // Iniciar PayWall
                            fragment.startPayWallFromFragment(null, RecipeDescriptionHandler(fragment, 13), "DRALETO_BELDERIA", 1)
                            return Unit
                        }


                    // The ingredient dialog opens only when both fragment.recipe and the tapped
                    // ingredient's food are non-null; otherwise the tap does nothing.
                    fragment.recipe?.let { recipe ->
                        p1.food?.let { food ->

                            val descriptionFragment =
                                RangeCalculator.newInstance()
                            // The tapped food is linked to the recipe's uid before it is handed to
                            // deepCopySerializable, so the object passed in already carries that
                            // uid.
                            food.recipeUID = recipe.uid
                            // Agregar argumentos necesarios
                            descriptionFragment.arguments?.apply {
                                // These arguments are written only if newInstance already created
                                // an arguments bundle; when arguments is null, the apply block is
                                // skipped and the dialog opens without them.
                                putBoolean("actualizarAlimento", true)
                                putSerializable(
                                    "MEAL_ITEM",
                                    deepCopySerializable(food)
                                ) 
                                putBoolean("ARGS_IS_FRIN_PLAN_FRAGMENT", true)
                                putBoolean("ARGS_IS_INGREDIENT", true)
                                
                            }

                            descriptionFragment.show(
                                fragment.parentFragmentManager,
                                "TAG_FOOD_DESCRIPTION"
                            )
                        }
                    }
                }
            1 ->
                { p1 as RecipeIngredientUiState
                    // Removal is left to the fragment, and an ingredient without food is ignored.
                    p1.food?.let { food->
                        fragment.removeFood(food)
                    }
                }
            2 ->
                { p1 as ChangeMacroValueData
                    fragment.recipe?.let { recipe ->
                        recipe.selectedNumberOfServingType = "number"
                            Log.d("RecipeDescriptionAdapter", "--------------")
                            Log.d("RecipeDescriptionAdapter", "newMacro -> ${p1.newMacro}")
                            Log.d("RecipeDescriptionAdapter", "currentMacro -> ${p1.currentMacro}")

                        // Asks the recipe for a new raw servings value derived from the current
                        // and new values of the tagged macro. The country check against
                        // AppConfig.europeanCountries is passed along, and mUserViewModel must be
                        // non-null or the !! throws.
                        recipe.selectedNumberOfServingsRaw = recipe.setSelectedNumberOfServingRawByNutritionValue(
                            currentNutritionValue = p1.currentMacro,
                            newNutritionValue = p1.newMacro,
                            tagNutritionData = p1.tagMacro, isEuropeanCountry = AppConfig.europeanCountries.contains(fragment.mUserViewModel!!.country)
                            )

                        // A raw value containing a slash, such as "1/2", is shown as it is. Any
                        // other value is replaced by selectedNumberOfServing, passed through
                        // UnitConverter.formatNumber with 2.
                        var mFinishValue = if (recipe.selectedNumberOfServingsRaw.containsSlash()
                        ) { recipe.selectedNumberOfServingsRaw } else {
                            recipe.selectedNumberOfServingType = "number"
                            UnitConverter.formatNumber(recipe.selectedNumberOfServing, 2)
                            }

                        // Ingredients are not rebuilt here, and the macro change is passed in. The
                        // servings text and number flag on the copy are then overwritten so the
                        // field shows mFinishValue.
                        val newState = fragment.getRecipeUiViewModel().buildRecipeUiState(
                            context = fragment.requireContext(),
                            language = fragment.mUserViewModel!!.language,
                            recipe = recipe,
                            isImperialVolumeMass = fragment.isImperialVolumeMass,
                            isKJSelected = fragment.isKJ,
                            macroUpdateData = p1,
                            includeIngredients = false,
                            recipeHelper = fragment.getRecipeHelper()
                        ).copy(selectedNumberOfServingsText = mFinishValue,
                            selectedNumberOfServingsInt = recipe.selectedNumberOfServingType == "number")

                        fragment.getRecipeUiViewModel().setUiState(newState)
                    }
                }
            3 ->
                { p1 as View
                    // The options menu opens only when the preference allows it. It holds one
                    // entry, whose action is a RecipeActionCallback of type 18 and whose featured
                    // flag follows the user's premium status.
                    if (!fragment.sharedPreferences.isOptionsMenuDisabled()) {
                        val menuItems = mutableListOf<PopupMenuItem>()

                        menuItems.add(PopupMenuItem(
                            id = 1,
                            title = fragment.getString(R.string.repeat_yesterday_consumption),
                            iconResId = R.drawable.repeat_yesterday_meals,
                            action = RecipeActionCallback(fragment, 18),
                            showDivider = true,
                            featuredDraleto = fragment.mUserViewModel!!.isPremium,
                            titleColor = ContextCompat.getColor(fragment.requireContext(), R.color.disable_paragraph_light),
                        ))

                        if (menuItems.isNotEmpty()) {
                            // The popup is anchored to the tapped view with Gravity.TOP.
                            fragment.showPopupMenuWithDividers(
                                fragment.requireContext(), menuItems, p1, Gravity.TOP

                            )
                        }
                    }
                }
            4 ->
                { p1 as Boolean
                    // Without network transport the tap returns early and the favorite state stays
                    // unchanged.
                    if (!fragment.hasFragmentNetworkTransport()) {
                        return Unit
                    }

                    fragment.recipe?.let {
                        // toggleFavorite receives the recipe's current isFavorite flag.
                        fragment.toggleFavorite(it.isFavorite)
                    }
                }
            5 ->
                { p1 as String
                    // Saving first triggers a vibration, passing the user's vibration preference.
                    // It then logs an analytics event and hands the recipe to the meal view model,
                    // telling it whether the recipe is shown as a food card.
                    fragment.vibrateDoubleClick(fragment.sharedPreferences.isPhoneVibrationEnabled())

                    fragment.recipe?.let {
                        fragment.draletoAnalyticManager.logRecipeUpdate("belderia")
                        fragment.getMealViewModel().updateRecipe(result = it, isRecipeFoodCard = fragment.isFoodRecipe())
                    }
                }
            6 ->
                { p1 as String
                        // Switching serving type resets the raw count to "1" and rebuilds the
                        // state with ingredients. The servings text is cleared, and the number
                        // flag is true for any type except "fraction": "number" gives true,
                        // "fraction" gives false.
                        fragment.recipe?.let { recipe ->
                            recipe.selectedNumberOfServingType = p1
                            recipe.selectedNumberOfServingsRaw = "1"
                            val newState = fragment.getRecipeUiViewModel().buildRecipeUiState(
                                context = fragment.requireContext(),
                                language = fragment.mUserViewModel!!.language,
                                recipe = recipe,
                                isImperialVolumeMass = fragment.isImperialVolumeMass,
                                isKJSelected = fragment.isKJ,
                                macroUpdateData = null,
                                includeIngredients = true,
                                recipeHelper = fragment.getRecipeHelper()
                            ).copy(
                                selectedNumberOfServingsText = "",
                                selectedNumberOfServingsInt = recipe.selectedNumberOfServingType != "fraction",
                            )
                            fragment.getRecipeUiViewModel().setUiState(newState)
                        }
                }
            7 ->
                { p1 as String // newRecipeName

                    // Renaming needs a loaded recipe; with none, nothing changes.
                    if (fragment.recipe == null) return Unit

                    fragment.recipe?.let { recipe ->
                        // Actualizar el nombre de la receta
                        recipe.name = p1

                        // Only the name changes, so the current state is copied instead of
                        // rebuilt, carrying the same recipe object that was just renamed.
                        val newState = fragment.getRecipeUiViewModel().uiState.value.copy(
                            recipeName = p1,
                            recipe = recipe
                        )
                        fragment.getRecipeUiViewModel().setUiState(newState)
                    }
                }
            8 ->
                { p1 as Recipe?
                }
            9 ->
                { p1 as Boolean?
                    p1?.let {
                        // A non-null flag launches RecipeDescriptionCoroutine on the main
                        // dispatcher in the fragment's lifecycle scope, then clears
                        // pendingRecipeEvent. A null flag does nothing.
                        fragment.lifecycleScope.launch(Dispatchers.Main, block = RecipeDescriptionCoroutine(fragment))
                        fragment.recipeManager.pendingRecipeEvent.value = null
                    }

                }
            10 ->
                { p1 as Intent
                    // Types 10 and 12 through 15 behave the same way: the intent goes to
                    // galleryLauncher with null launch options.
                    fragment.galleryLauncher.launch(p1, null)

                }
            11 ->
                { p1 as Int
                    // Finds the meal whose meal type id equals the given id. An id with no match
                    // leaves the label unchanged. Type 17 creates handlers of this type for its
                    // menu entries.
                    val selectedMeal = fragment.mealsList.find { it.mealTypeModel.id == p1 }
                    selectedMeal?.let {
                        fragment.updateMealLabel(it)
                    }
                }
            12 ->
                { p1 as android.content.Intent
                    fragment.galleryLauncher.launch(p1, null)

                }

            13 ->
                {   p1 as android.content.Intent
                    fragment.galleryLauncher.launch(p1, null)
                }

            14 ->

                { p1 as android.content.Intent
                    fragment.galleryLauncher.launch(p1, null)
                }

            15 ->
                { p1 as Intent
                    fragment.galleryLauncher.launch(p1, null)

                }

            16 ->
                { p1 as Recipe?
                    p1?.let {
                        // A null recipe is ignored; otherwise the plan view model's recipe id is
                        // updated from it.
                        fragment.mPlanViewmodel.updateRecipeId(it)
                    }
                }
            17 ->
                { p1 as View
                    // Builds one popup entry per meal in mealsList. Each entry forwards its meal
                    // id to a new type-11 handler, which updates the meal label.
                    fragment.recipe?.let { recipe ->
                        val menuItems = mutableListOf<PopupMealItemMenu>()
                        
                        // Crear PopupMealItemMenu items para cada meal
                        fragment.mealsList.forEachIndexed { index, meal ->
                            val mealMenuItem = PopupMealItemMenu(
                                id = meal.mealTypeModel.id,
                                title = meal.mealTypeModel.fetchMealNameWithSelectedLanguage(fragment.requireContext(), fragment.mUserViewModel!!),
                                drawable = R.drawable.ic_add,
                                onClickListener = { mealId -> RecipeDescriptionHandler(fragment, 11)(mealId) }
                            )
                            
                            menuItems.add(mealMenuItem)
                        }
                        
                        // The popup appears only when recipeResultFlow holds a value, and that
                        // value's meal type id marks the current meal. isRepetitiveEdit.value must
                        // hold a Boolean for the cast to succeed.
                        fragment.getMealViewModel().recipeResultFlow.value?.let { mealResult ->

                        // Mostrar el popup de comidas
                            showRecipeMealPopup(
                                fragment,
                                fragment.requireContext(),
                                menuItems,
                                mealResult.mealTypeModel.id,
                                p1,
                                {},
                                recipe,
                                fragment.isRepetitiveEdit.value as Boolean,
                                false
                            )
                        }
                    }
                }

            18 ->{
                // Manejar la selecci√≥n de portion size (Medidas al por mayor)
                p1 as String // Texto del spinner seleccionado

                    // The selected spinner text must be one of fragment.portionTypes; unknown text
                    // returns without any change.
                    val spinnerIndex = fragment.portionTypes.indexOf(p1)
                    if (spinnerIndex == -1) return Unit

                    fragment.recipe?.let { recipe ->
                        // Buscar el serving correspondiente al spinnerText
                        val selectedServing = recipe.servingsCustom.firstOrNull { serving ->
                            val servingName = MeasureUnit.toDisplayUnit(serving.name, fragment.mUserViewModel!!.language)
                            val servingFullNameWithoutQuantity = serving.servingFullNameWithoutQuantity(fragment.mUserViewModel!!.language)
                            
                            Log.d("RECIPE_DEBUG", " fullNameShortName : $servingName")
                            Log.d("RECIPE_DEBUG", " fullNameWithoutQuantity : $servingFullNameWithoutQuantity")
                            
                            // A default serving whose display unit equals its raw name never
                            // matches. Any other serving matches when its full name without
                            // quantity equals the spinner text after cleanServingText. If no
                            // serving matches, the method returns early.
                            val servingWithoutQuantity = if (servingName == serving.name && serving.validateIfItIsServingsDefault()) {
                                false
                            }else{
                                val servingWithoutPortionAndNumber = cleanServingText(p1.toString())
                                Log.d("servingWithoutPortionAndNumber", servingWithoutPortionAndNumber.toString())
                                servingFullNameWithoutQuantity == servingWithoutPortionAndNumber
                            }
                            servingWithoutQuantity
                        } ?: return Unit

                        // Actualizar el serving seleccionado
                        recipe.servingsCustom.forEach {
                            // Selection is matched by name, so every serving that shares the
                            // chosen serving's name ends up selected and all others are cleared.
                            it.selected = false
                            if (it.name == selectedServing.name) it.selected = true
                        }

                        // Obtener el nuevo valor de porciones
                        val newPortionValue = if (UnitConverter.isNumeric(selectedServing.quantityWithoutName) && selectedServing.quantityWithoutName.toDouble() > 1.0 && !selectedServing.validateIfItIsServingsDefault()){
                            // mantiene la definicion de 'serving', sin convertirlo a porciones
                            UnitConverter.format(selectedServing.quantityWithoutName.toDouble(), 1)

                        }else{
                            // For a non-default serving whose quantity is numeric and above 1.0,
                            // such as 2.5, that quantity passed through UnitConverter.format with
                            // 1 becomes the portion value. Any other serving, such as a default
                            // one or one with quantity 1, keeps the servings text already in the
                            // UI state.
                            fragment.getRecipeUiViewModel().uiState.value.selectedNumberOfServingsText
                        } ?: return Unit
                        
                        // Establecer el nuevo valor
                        recipe.selectedNumberOfServingsRaw = newPortionValue
                        
                        // Actualizar el RecipeUiState
                        val newState = fragment.getRecipeUiViewModel().buildRecipeUiState(
                            context = fragment.requireContext(),
                            language = fragment.mUserViewModel!!.language,
                            recipe = recipe,
                            isImperialVolumeMass = fragment.isImperialVolumeMass,
                            isKJSelected = fragment.isKJ,
                            macroUpdateData = null,
                            includeIngredients = true,
                            recipeHelper = fragment.getRecipeHelper()
                        ).copy(
                            selectedNumberOfServingsText = newPortionValue,
                            spinnerText = p1
                        )
                        // Publishes a state rebuilt with ingredients that carries both the new
                        // portion text and the chosen spinner text, so the spinner keeps its
                        // selection.
                        fragment.getRecipeUiViewModel().setUiState(newState)
                    }
            }

            else ->
                { p1 as String // newPortionValue
                        // Every type not listed above treats the argument as typed servings text.
                        // With the "fraction" serving type, the text goes through
                        // MealItem.fetchSelectedNumberOfServingAsStringAndDouble and only the
                        // string half of the returned pair is kept; otherwise the text is stored
                        // as typed.
                        fragment.recipe?.let { recipe ->
                                // Obtener el n√∫mero de porciones procesado
                                val newPortionValue = if (recipe.selectedNumberOfServingType == "fraction") {
                                    MealItem.fetchSelectedNumberOfServingAsStringAndDouble(p1).first
                                } else {
                                    p1
                                }
                                recipe.selectedNumberOfServingsRaw = newPortionValue
                                
                            // Actualizar el RecipeUiState con el nuevo n√∫mero de porciones
                                val newState = fragment.getRecipeUiViewModel().buildRecipeUiState(
                                    context = fragment.requireContext(),
                                    language = fragment.mUserViewModel!!.language,
                                    recipe = recipe,
                                    isImperialVolumeMass = fragment.isImperialVolumeMass,
                                    isKJSelected = fragment.isKJ,
                                    macroUpdateData = null,
                                    includeIngredients = true,
                                    recipeHelper = fragment.getRecipeHelper()
                                ).copy(
                                    selectedNumberOfServingsText = newPortionValue
                                )

 
                                // The shown servings text is set to the stored value, so a
                                // fraction entry displays its processed string, not the raw input.
                                fragment.getRecipeUiViewModel().setUiState(newState)

 
                        }
                }
        }

        return Unit


    }
}
