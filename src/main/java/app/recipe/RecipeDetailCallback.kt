/*
 * Dispatches callbacks from the recipe description bottom sheet to one handler chosen by caseId.
 * Each instance is built with a fixed case number. invoke casts its single untyped argument to the
 * type that case expects and then works on the fragment's members through with(fragment). Several
 * cases change recipeItem's serving fields and then rebuild the UI state with buildRecipeUiState.
 * Others launch the picture intent, open dialogs or popups, or log analytics events. Some cases
 * create new instances with other case numbers: case 7 hands case 25 to startPayWallFromFragment,
 * and case 10 routes each meal click to case 27.
 */
package app.recipe

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.lifecycleScope
import app.meal.AppConfig
import app.meal.UnitUtils
import app.notifications4.cleanServingText
import app.notifications4.containsSlash
import app.notifications4.deepCopySerializable
import app.notifications4.hasFragmentNetworkTransport
import app.notifications4.isFragmentAttached
import app.notifications4.showAnchoredBanner
import app.notifications4.showPopupMenuWithDividers
import app.notifications4.showSubscriptionDialogFromSheet
import app.notifications4.startPayWallFromFragment
import app.food.FoodDetailDialog as RangeCalculator
import app.util.UnitConverter
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems.MealItem
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Recipe
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.PopupMealItemMenu
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.PopupMenuItem
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.dataclass.ChangeMacroValueData
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.recipeDescription.dataclass.RecipeIngredientUiState
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.recipeDescription.buildRecipeUiState
import kotlinx.coroutines.launch
import app.coroutines.observeLiveData
import recipe.ui.RecipeDialogFragment

/**
 * fragment supplies every member the cases read or change, and caseId picks the branch once for
 * the life of the instance. Any caseId outside 0 to 27 falls to the else branch. Implementing
 * (Any?) -> Any? lets an instance be passed wherever a one-argument lambda is expected.
 */
class RecipeDetailCallback(
    private val fragment: RecipeDescriptionBottomSheet,
    private val caseId: Int,
) : (Any?) -> Any? {

    /**
     * Every branch ends in Unit, and the early exits through return@with also yield Unit, so
     * callers get no useful result. If p1 has the wrong type, the cast at the top of the branch
     * throws ClassCastException. Case 4 is the only one whose cast accepts null.
     */
    override fun invoke(p1: Any?): Any? = with(fragment) {
        when (caseId) {
            // Calls deactivateNotification before pictureRequestLauncher.launch, so that step
            // always precedes the launch. Cases 1, 2, 3, 5, 6, 24, 25, 26 and the else branch run
            // this same body.
            0 -> {
                val intent = p1 as Intent
                deactivateNotification()
                pictureRequestLauncher.launch(intent, null)
                Unit
            }
            1 -> {
                val intent = p1 as Intent
                deactivateNotification()
                pictureRequestLauncher.launch(intent, null)
                Unit
            }
            2 -> {
                val intent = p1 as Intent
                deactivateNotification()
                pictureRequestLauncher.launch(intent, null)
                Unit
            }
            3 -> {
                val intent = p1 as Intent
                deactivateNotification()
                pictureRequestLauncher.launch(intent, null)
                Unit
            }
            4 -> {
                // The nullable cast means a null recipe skips updateRecipe instead of throwing.
                val recipe = p1 as Recipe?
                recipe?.let { mPlanViewmodel.updateRecipe(it) }
                Unit
            }
            5 -> {
                val intent = p1 as Intent
                deactivateNotification()
                pictureRequestLauncher.launch(intent, null)
                Unit
            }
            6 -> {
                val intent = p1 as Intent
                deactivateNotification()
                pictureRequestLauncher.launch(intent, null)
                Unit
            }
            7 -> {
                // p1 is the tapped ingredient's UI state, not a position, despite the variable
                // name.
                val adapterPos = p1 as RecipeIngredientUiState
                // A locked recipe goes to startPayWallFromFragment, with case 25 as the custom
                // action, and returns before any dialog opens.
                if (!recipeUnlocked) {
                    startPayWallFromFragment(
                        customAction = RecipeDetailCallback(fragment, 25),
                        paywallCode = "RECIPE_DETAIL"
                    )
                    return@with
                }

                // An ingredient row without a food item does nothing.
                val mealItem = adapterPos.food ?: return@with
                RangeCalculator.newInstance().apply {
                    // recipeUID is set on the ingredient's own MealItem before
                    // deepCopySerializable runs, so both the original and the copy in the
                    // arguments carry it.
                    mealItem.recipeUID = recipeItem.uid
                    // The safe call means the four entries are written only if newInstance already
                    // attached an arguments Bundle. Otherwise the dialog opens without them.
                    arguments?.apply {
                        putBoolean("actualizarAlimento", true)
                        putSerializable("MEAL_ITEM", mealItem.deepCopySerializable())
                        putBoolean("ARGS_IS_FRIN_PLAN_FRAGMENT", true)
                        putBoolean("ARGS_IS_INGREDIENT", true)
                    }
                }.show(parentFragmentManager, "TAG_FOOD_DESCRIPTION")
                Unit
            }
            8 -> {
                val adapterPos = p1 as RecipeIngredientUiState
                Log.d("DeleteIngredient","ingredient=${adapterPos.title}")
                // Nothing is removed when the row has no food item. "swipe" is passed to
                // removeIngredient as the source.
                adapterPos.food?.let { removeIngredient(it, "swipe") }
                Unit
            }
            9 -> {
                val recipe = p1 as Recipe
                // Passes the whole Recipe under "ARGS_RECIPE", so it must be Serializable for
                // putSerializable.
                RecipeDialogFragment().apply {
                    arguments = Bundle().apply { putSerializable("ARGS_RECIPE", recipe) }
                }
                    .show(parentFragmentManager, "TAG_RECIPE_REVIEW")
                Unit
            }
            10 -> {
                val view = p1 as View
                // Every popup entry uses R.drawable.ic_empty and forwards its meal id to case 27.
                // The !! on mUserViewModel and on selectedMeal's mealTypeModel throw if either is
                // null when the popup is built.
                MealItemPopup.show(
                    fragment = fragment,
                    context = requireContext(),
                    meals = mealsOfDay.map { meal -> PopupMealItemMenu(
                        id =       meal.mealTypeModel.id,
                        title = meal.mealTypeModel.fetchMealNameWithSelectedLanguage(
                            requireContext(),mUserViewModel!!
                        ),
                        drawable = R.drawable.ic_empty,
                        onClickListener = { mealId -> RecipeDetailCallback(fragment, 27)(mealId) }
                    ) },
                    defaultMealId = selectedMeal?.mealTypeModel!!.id,
                    anchor = view,
                    callbacks = ComposeStateHolder(fragment, 2),
                    recipeItem = recipeItem,
                    isPremium = isCoachRecipe.value,
                    isHealthyIfEnabled =!getSharedViewModel().isHealthyDisabled.value,
                )
                Unit
            }
            11 -> {
                val spinnerServing = p1 as String
                // Only strings found in servingOptions are handled. Any other string leaves the
                // recipe and UI state untouched.
                if (servingOptions.indexOf(spinnerServing) != -1) {
                    val selectedServing = recipeItem.let {
                        it.servingsCustom.firstOrNull { serving ->
                            val fullNameWithoutQuantityStr = UnitUtils.toDisplayUnit(serving.name, mUserViewModel!!.language)
                            val servingFullNameWithoutQuantity = serving.servingFullNameWithoutQuantity(mUserViewModel!!.language)
                            Log.d("RECIPE_DEBUG", " fullNameShortName : $fullNameWithoutQuantityStr")
                            Log.d("RECIPE_DEBUG", " fullNameWithoutQuantity : $servingFullNameWithoutQuantity")
                            // A default serving whose display unit equals its raw name never
                            // matches. This keeps the default serving from being picked by text
                            // comparison.
                            if (fullNameWithoutQuantityStr == serving.name && serving.validateIfItIsServingsDefault()) {
                                false
                            } else {
                                // The spinner text is cleaned once per candidate serving and
                                // compared with the serving's full name without quantity in the
                                // user's language.
                                val servingWithoutPortionAndNumber = cleanServingText(spinnerServing)
                                Log.d("servingWithoutPortionAndNumber", "${servingWithoutPortionAndNumber}")

                                servingFullNameWithoutQuantity == servingWithoutPortionAndNumber
                            }
                        }
                    } ?: return@with Unit
                    // Clears every flag first, then sets it on each serving whose name equals the
                    // match. More than one serving ends up selected if several share that name.
                    recipeItem?.servingsCustom?.forEach { isServingSelected ->
                        isServingSelected.isSelected = false
                        if (isServingSelected.name == selectedServing.name) {
                            isServingSelected.isSelected = true
                        }
                    }
                    // If quantityWithoutName is numeric, above 1.0 and the serving is not the
                    // default, it becomes the serving count, formatted with one decimal digit. A
                    // quantity of "1" fails the > 1.0 test, so the count already shown in the UI
                    // state is kept.
                    val numberOfServing =
                        if (UnitConverter.isNumeric(selectedServing.quantityWithoutName) && selectedServing.quantityWithoutName.toDouble() > 1.0 && !selectedServing.validateIfItIsServingsDefault()) {
                            UnitConverter.format(selectedServing.quantityWithoutName.toDouble(), 1)
                        } else {
                            val r = getRecipeUiViewModel().uiState.value
                            r.selectedNumberOfServingsText
                        }
                    // If the UI state holds no text either, the recipe and UI state are left as
                    // they were.
                    numberOfServing?.let {
                        recipeItem.selectedNumberOfServingsRaw = it

                        // The state is rebuilt with fetchNewInfo true. copy then overrides the
                        // count and the selected serving text with the values chosen here, not the
                        // ones the rebuild produces.
                        getRecipeUiViewModel().setUiState(
                            getRecipeUiViewModel().buildRecipeUiState(
                                context = requireContext(),
                                language = mUserViewModel!!.language,
                                recipe = recipeItem,
                                isUSorLR = isImperialVolumeMass(),
                                isKJEnergyUnit = isKJ(),
                                changeMacroValueData = null,
                                fetchNewInfo = true,
                                textFormatter = getTextFormatter()
                            ).copy(
                                selectedNumberOfServingsText = numberOfServing,
                                servingSelectedText = spinnerServing,
                            )
                        )
                    }
                }
                Unit
            }
            12 -> {
                val spinnerServing = p1 as String
                // The serving type follows the UI toggle. It is written to recipeItem and to the
                // recipe held in the current UI state, so both agree before the rebuild.
                if ((getRecipeUiViewModel().uiState.value).isNumberSelected) {
                    recipeItem.selectedNumberOfServingType = "number"
                    (getRecipeUiViewModel().uiState.value).recipe?.selectedNumberOfServingType = "number"
                } else {
                    recipeItem.selectedNumberOfServingType = "fraction"
                    (getRecipeUiViewModel().uiState.value).recipe?.selectedNumberOfServingType = "fraction"
                }
                // In fraction mode only the text half of the helper's pair is kept. In number mode
                // the spinner string is stored as is.
                val numberOfServing = if (recipeItem.selectedNumberOfServingType == "fraction") {
                    val (text, number) = MealItem.fetchSelectedNumberOfServingAsStringAndDouble(spinnerServing)
                    text
                } else {
                    spinnerServing
                }
                // The raw value must be set before buildRecipeUiState reads recipeItem.
                recipeItem.selectedNumberOfServingsRaw = numberOfServing
                // Unlike case 11, only the count text is overridden after the rebuild, and
                // servingSelectedText keeps whatever the rebuild produced.
                getRecipeUiViewModel().setUiState(
                    getRecipeUiViewModel().buildRecipeUiState(
                        context = requireContext(),
                        language = mUserViewModel!!.language,
                        recipe = recipeItem,
                        isUSorLR = isImperialVolumeMass(),
                        isKJEnergyUnit = isKJ(),
                        changeMacroValueData = null,
                        fetchNewInfo = true,
                        textFormatter = getTextFormatter()
                    ).copy(
                        selectedNumberOfServingsText = numberOfServing,
                    )
                )
                Unit
            }
            13 -> {
                val changeMacroValueData = p1 as ChangeMacroValueData
                // The type is forced to "number" before the serving count is back-calculated from
                // the edited macro value.
                recipeItem.selectedNumberOfServingType = "number"
                Log.d("RecipeDescriptionAdapter", "--------------")
                Log.d("RecipeDescriptionAdapter", "newMacro -> ${changeMacroValueData.newMacro}")
                Log.d(
                    "RecipeDescriptionAdapter",
                    "currentMacro -> ${changeMacroValueData.currentMacro}"
                )
                // The raw count comes from the ratio between the current and new nutrition value
                // for the tagged macro. isEuropeanCountry is true when AppConfig's European
                // country list contains the user's country.
                recipeItem.selectedNumberOfServingsRaw =
                    recipeItem.setSelectedNumberOfServingRawByNutritionValue(
                        currentNutritionValue = changeMacroValueData.currentMacro,
                        newNutritionValue = changeMacroValueData.newMacro,
                        tagNutritionData = changeMacroValueData.tagMacro,
                        isEuropeanCountry = AppConfig.config.europeanCountries.contains(
                            mUserViewModel!!.country
                        )
                    )

                // A raw value with a slash is shown as it is. Any other value sets the type to
                // "number" and shows selectedNumberOfServing with two decimal digits.
                val selectedNumberOfServingsNumericValue =
                    if (recipeItem.selectedNumberOfServingsRaw.containsSlash()) {
                        recipeItem.selectedNumberOfServingsRaw
                    } else {
                        recipeItem.selectedNumberOfServingType = "number"
                        UnitConverter.formatNumber(recipeItem.selectedNumberOfServing, 2)
                    }


                // fetchNewInfo is false here and changeMacroValueData is passed through, unlike
                // the serving cases. isNumberSelected is derived from the type settled above.
                getRecipeUiViewModel().setUiState(
                    getRecipeUiViewModel().buildRecipeUiState(
                        context = requireContext(),
                        language = mUserViewModel!!.language,
                        recipe = recipeItem,
                        isUSorLR = isImperialVolumeMass(),
                        isKJEnergyUnit = isKJ(),
                        changeMacroValueData = changeMacroValueData,
                        fetchNewInfo = false,
                        textFormatter = getTextFormatter()
                    ).copy(
                        selectedNumberOfServingsText = selectedNumberOfServingsNumericValue,
                        isNumberSelected = recipeItem.selectedNumberOfServingType == "number",
                    )
                )

                // Set after the state update, marking the recipe as changed in the UI view model.
                getRecipeUiViewModel().isDirty = true
                Unit
            }
            14 -> {
                val anchor = p1 as View
                // When sharedPreferences.isEnabled() is true, the subscription dialog opens
                // instead of the menu. ViewActionLambda keeps the anchor for the follow-up action.
                if (sharedPreferences.isEnabled()) {
                    showSubscriptionDialogFromSheet(
                        fragment,
                        ViewActionLambda(fragment, anchor, 2)
                    )
                } else {
                    // The menu is offered only for favourite recipes. The first item runs
                    // RecipeDetailActionsLambda case 29, and the second runs ComposeStateHolder
                    // case 1.
                    if (recipeItem.isFavorite) {
                        val popupItems = mutableListOf<PopupMenuItem>()
                        popupItems.add(
                            PopupMenuItem(
                                id = 1,
                                title = getString(R.string.addRecipesDraletoPLaylist),
                                iconRes = R.drawable.ic_my_folder,
                                onClick = { RecipeDetailActionsLambda(fragment, 29)() }
                            )
                        )
                        popupItems.add(
                            PopupMenuItem(
                                id = 1,
                                title = getString(R.string.recordComment),
                                iconRes = R.drawable.ic_pencil_edit,
                                onClick = ComposeStateHolder(fragment, 1)
                            )
                        )
                        if (popupItems.isNotEmpty()) {
                            showPopupMenuWithDividers(
                                context = requireContext(),
                                items = popupItems,
                                anchorView = anchor
                            )
                        }                            } else {
                        // Non-favourites get a banner asking for a favourite. The cast throws if
                        // binding.root is not a CoordinatorLayout.
                        showAnchoredBanner(
                            container = binding.root as CoordinatorLayout,
                            message = getString(R.string.activity_track_favorite_required),
                            imageResId = R.drawable.ic_rounded_push_pin_24px
                        )
                    }
                }

                Unit
            }
            15 -> {
                val anchor = p1 as View
                showMoreMenu(anchor)
                Unit
            }
            16 -> {
                // The Boolean is only cast. toggleFavorite receives the current favourite state
                // from recipeItem.
                p1 as Boolean
                // Without a network transport the favourite is not toggled.
                if (!hasFragmentNetworkTransport()) return@with
                getRecipeViewModel()
                toggleFavorite(recipeItem.isFavorite)
                Unit
            }
            17 -> {
                val tipoDePorcion = p1 as String
                // The count resets to "1" whenever the serving type changes.
                recipeItem.selectedNumberOfServingType = tipoDePorcion
                recipeItem.selectedNumberOfServingType == "fraction"
                recipeItem.selectedNumberOfServingsRaw = "1"
                // After the rebuild the count text is blanked. isNumberSelected is true for every
                // type except "fraction".
                getRecipeUiViewModel().setUiState(
                    getRecipeUiViewModel().buildRecipeUiState(
                        context = requireContext(),
                        language = mUserViewModel!!.language,
                        recipe = recipeItem,
                        isUSorLR = isImperialVolumeMass(),
                        isKJEnergyUnit = isKJ(),
                        changeMacroValueData = null,
                        fetchNewInfo = true,
                        textFormatter = getTextFormatter()
                    ).copy(
                        isNumberSelected = recipeItem.selectedNumberOfServingType != "fraction",
                        selectedNumberOfServingsText = "",
                    )
                )
                Unit
            }
            18 -> {
                // 1) Parámetro para tu onClick
                val macroTapped = p1 as String

                // 2) Prepara todo
                val analyticManager = draletoAnalyticManager
                // These values are read before the try, so the catch covers only building and
                // logging the event.
                val hasPremium = mUserViewModel!!.isPremium
                val source = recipeItem.fetchRecipeSourceForEvent()

                // 3) Envía el evento
                try {
                    Bundle().apply {
                        putBoolean("premium", hasPremium)
                        putString("macroTapped", macroTapped)
                        putString("source", source)
                    }.also { params ->
                        analyticManager.getFirebaseAnalytics().logEvent(params, "recipeTapEditMacros")
                        Log.d("LogEvent", " ====== recipeTapEditMacros ===== $params")
                    }
                } catch (e: Exception) {
                    // An analytics failure is logged and swallowed, so the caller is not
                    // interrupted.
                    Log.e("LogEvent", "fail", e)
                }
                Unit
            }
            19 -> {
                // 1) Parámetro para tu onClick
                val shown = p1 as Boolean

                // 2) Prepara todo
                val analyticManager = draletoAnalyticManager
                // Same pattern as case 18. The "opened" flag tells whether the nutrition facts
                // were shown or hidden.
                val hasPremium = mUserViewModel!!.isPremium
                val source = recipeItem.fetchRecipeSourceForEvent()

                // 3) Envía el evento
                try {
                    Bundle().apply {
                        putBoolean("premium", hasPremium)
                        putString("source", source)
                        putBoolean("opened", shown)
                    }.also { params ->
                        analyticManager.getFirebaseAnalytics().logEvent(params, "recipeShowNutritionFacts")
                        Log.d("LogEvent", " ====== recipeShowNutritionFacts ===== $params")
                    }
                } catch (e: Exception) {
                    Log.e("LogEvent", "fail", e)
                }
                Unit
            }
            20 -> {
                // 1) Parámetro para tu onClick
                val shown = p1 as Boolean

                // 2) Prepara todo
                val analyticManager = draletoAnalyticManager
                // Same pattern for the steps section, under the event name recipeShowSteps.
                val hasPremium = mUserViewModel!!.isPremium
                val source = recipeItem.fetchRecipeSourceForEvent()

                // 3) Envía el evento
                try {
                    Bundle().apply {
                        putBoolean("premium", hasPremium)
                        putString("source", source)
                        putBoolean("opened", shown)
                    }.also { params ->
                        analyticManager.getFirebaseAnalytics().logEvent(params, "recipeShowSteps")
                        Log.d("LogEvent", " ====== recipeShowSteps ===== $params")
                    }
                } catch (e: Exception) {
                    Log.e("LogEvent", "fail", e)
                }
                Unit
            }
            21 -> {
                @Suppress("UNUSED_PARAMETER")
                p1 as String
                // The success feedback is set only while the fragment is attached. The coroutine
                // runs in the fragment's lifecycleScope, so it is cancelled if that lifecycle is
                // destroyed.
                if (isFragmentAttached(fragment, fragment)) {
                    lifecycleScope.launch {
                        mNotificheViewModel.setSuccessFeedback(
                            true
                        )
                    }
                }
                Unit
            }
            22 -> {
                val listDraletoPodcastPlaylistItemIds = p1 as ArrayList<String>
                // The UI shows the size of the list as the playlist count, whether or not this
                // recipe is in it.
                getRecipeUiViewModel().setUiState(
                    getRecipeUiViewModel().uiState.value.copy(
                        playlistsCount = listDraletoPodcastPlaylistItemIds.size
                    )
                )
                // Unlocks only when the list contains this recipe's objectId and that objectId is
                // not empty.
                if (listDraletoPodcastPlaylistItemIds.contains(recipeItem.objectId) && recipeItem.objectId.isNotEmpty()) {
                    unlockRecipe(true)
                }
                Unit
            }
            23 -> {
                val trigger = p1 as Boolean
                // Observation starts only on a true trigger. It is tied to viewLifecycleOwner, so
                // it needs the fragment's view to exist.
                if (trigger) {
                    mMenuSharedViewModels.menuUpdateEvent
                        .observeLiveData(viewLifecycleOwner, MainObserver(fragment, 7))
                }
                Unit
            }
            24 -> {
                val intent = p1 as Intent
                deactivateNotification()
                pictureRequestLauncher.launch(intent, null)
                Unit
            }
            25 -> {
                val intent = p1 as Intent
                deactivateNotification()
                pictureRequestLauncher.launch(intent, null)
                Unit
            }
            26 -> {
                val intent = p1 as Intent
                deactivateNotification()
                pictureRequestLauncher.launch(intent, null)
                Unit
            }
            27 -> {
                val mealId = p1 as Int
                // Looks up the tapped meal by id among mealsOfDay. The result is null if no meal
                // matches.
                val meal = mealsOfDay.firstOrNull { it.mealTypeModel.id == mealId }
                // initialMeal is replaced only when it already holds a value. An unknown id sets
                // it to null.
                if (initialMeal != null) {
                    initialMeal = meal
                }
                // The analytics call and setMealSelection run only for a meal that was found.
                meal?.let {
                    draletoAnalyticManager.logRecipeTapArrowMenu(recipeItem, "meals", mUserViewModel!!.isPremium, recipeItem.fetchRecipeSourceForEvent())
                    setMealSelection(it)
                }
                Unit
            }
            else -> { // 28
                // Reached for case 28 and any other unlisted caseId. Runs the same intent launch
                // as case 0.
                val intent = p1 as Intent
                deactivateNotification()
                pictureRequestLauncher.launch(intent, null)
                Unit
            }
        }
    }
}
