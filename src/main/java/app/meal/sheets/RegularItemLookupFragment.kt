/*
 * Resolves an item name passed in the arguments into a sheet the user can act on. All the work
 * happens in setupViews, which runs from onViewCreated. Non-premium users are sent to the paywall.
 * For premium users, a case-insensitive match in the activity-scoped view model's regular items
 * opens a RecipeBottomSheet for a Recipe or a RangeCalculator sheet for a Food. With no match, a
 * text response is requested and parsed into an ExternalService, which is posted as a fragment
 * result under INFO_FOOD. Every path that gets past the user-view-model check ends by dismissing
 * this sheet.
 */
package app.meal.sheets
import app.notifications4.setBottomSheetPeekHeight
import com.dalrivo.technologies.Draleto.R

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import app.database.coroutines.DatabaseViewModel
import app.measurement.RecipeBottomSheet
import app.notifications4.showToast
import app.notifications4.startPayWallFromFragment
import app.ranges.RangeCalculator
import app.ranges.newInstance
import app.meal.sheets.IncludedLayoutBinding
import app.ui.observers.RecipeTagsTimer
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Food
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Recipe
import dagger.hilt.android.AndroidEntryPoint
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.dalrivo.technologies.Draleto.refactor.core.bases.BaseBottomSheet as ComposerScope
import app.meal.sheets.TextLookupState as ResponseData

@AndroidEntryPoint
class RegularItemLookupFragment : ComposerScope() {

    /**
     * Set in onCreateView, then dereferenced with !! in setupViews and in the response observer.
     */
    var binding: IncludedLayoutBinding? = null

    /**
     * Scoped to the activity, so regularItems and favoriteFlag are the same instances the
     * activity's other fragments see.
     */
    private val mealViewModel: DatabaseViewModel by viewModels(ownerProducer = { requireActivity() })
    /**
     * Lazy, so the arguments are read on first use rather than at construction. The cast requires
     * ARGS_SOURCE to be present.
     */
    val itemName by lazy { requireArguments().getString(ARGS_SOURCE) as String }
    val favoriteState by lazy { requireArguments().getBoolean(ARGS_BUTTON_FAVORITE_STATE_ACTIVE, false) }
    /**
     * Empty when the key is absent. A non-empty value is the condition for every analytics event
     * this sheet logs.
     */
    val itemsArg by lazy { requireArguments().getString(ARGS_ITEMS, "") }
    private val canApplyGemini by lazy { requireArguments().getBoolean(ARGS_CAN_APPLY_GEMINI) }
    /**
     * Started only on the no-match path, just before the text request is made.
     */
    private val loadingTimer = RecipeTagsTimer(this)

    @SuppressLint("InflateParams")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflated without a parent, so the root's XML layout params are not applied; the lint
        // warning for this is suppressed above.
        val view =
            LayoutInflater.from(requireContext()).inflate(R.layout.recipe_generator_button, null)
        binding = IncludedLayoutBinding.bind(view)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    override fun setupViews() {
        // Runs before the check below, so it applies even when setup stops early.
        setBottomSheetPeekHeight(.95f, this)
        // Without a user view model, nothing else is set up and the sheet is not dismissed here.
        if (mUserViewModel == null) {
            return
        }
        // Used only as the PRODUCT property of the analytics events. For example,
        // isImperialMassVolume true gives "imperial". This line requires preferences to be
        // non-null.
        val preferredUnits = if (mUserViewModel!!.preferences!!.metricPreferences.isImperialMassVolume) {
            "imperial"
        } else {
            "metric"
        }

        if (!mUserViewModel!!.isPremium) {
            if (itemsArg.isNotEmpty()) {
                // The event is sent on a new IO-dispatcher scope, so the paywall launch and
                // dismiss below do not wait for it.
                CoroutineScope(Dispatchers.IO).launch {
                    app().analytics.logEvent(this@RegularItemLookupFragment) {
                        type = EventType.BUTTON_TRY_TO_MANUALLY_SEARCH
                        screen { current = Screen.REGULAR_ITEM_LOOKUP }
                        properties {
                            put(PropertyKey.PRODUCT, preferredUnits)
                        }

                    }
                }
            }
            startPayWallFromFragment("RECIPES_GENERATED_BY_IA")
            dismiss()
            return
        }

        // Requires regularItems to be loaded. The comparison lowercases both sides with
        // Locale.ROOT, so "Apple Pie" matches "apple pie". With duplicate names, find returns the
        // first in list order.
        val selectedItem = mealViewModel.regularItems.value!!.find {
            it.name.lowercase(Locale.ROOT) ==
                    itemName.lowercase(Locale.ROOT)
        }



        if (selectedItem != null) {
            // Both sheets are shown on parentFragmentManager rather than this sheet's child
            // manager, so they are not removed by the dismiss after this block.
            when (selectedItem) {
                is Recipe -> {
                    val recipeSheet = RecipeBottomSheet.newInstance(
                        recipe = selectedItem,
                        source = "database",
                        isFavorite = mealViewModel.favoriteFlag.value
                    ).apply {
                        // Writes into the bundle that newInstance created. If newInstance set no
                        // arguments, nothing is written.
                        arguments?.putBoolean(
                            "IS_BUTTON_FAVORITE_STATE_ACTIVE",
                            favoriteState
                        )
                    }

                    recipeSheet.show(
                        parentFragmentManager, "TAG_RECIPE_BOTTOMSHEET"
                    )
                }
                is Food -> {
                    // Unlike the Recipe branch, which passes favoriteFlag.value as it is, this
                    // branch requires the flag to be non-null.
                    RangeCalculator.newInstance(
                        selectedItem,
                        isFavorite = mealViewModel.favoriteFlag.value!!,
                        canApplyGemini = canApplyGemini,
                    ).show(parentFragmentManager, "TAG_FOOD_DESCRIPTION")
                }
                else -> {
                   // Reached for a matched item that is neither a Recipe nor a Food.
                   showToast(getString(R.string.recipe_not_found))
                }
            }
            dismiss()
        } else {
            if (itemsArg.isNotEmpty()) {
                CoroutineScope(Dispatchers.IO).launch {
                    app().analytics.logEvent(this@RegularItemLookupFragment) {
                        type = EventType.BUTTON_SEARCH_MANUALLY
                        screen { current = Screen.REGULAR_ITEM_LOOKUP }
                        properties {
                            put(PropertyKey.PRODUCT, preferredUnits)
                        }
                    }
                }
            }
            loadingTimer.start()
            // The fade runs from 100 ms to 750 ms. The 300 px slide to the left has no delay, so
            // it runs from 0 ms to 650 ms. The set is built here but started only on Success.
            val alphaAnimator = ObjectAnimator.ofFloat(binding!!.layout, "alpha", 1f, 0f).apply {
                duration = 650
                startDelay = 100
                interpolator = AccelerateDecelerateInterpolator()
            }

            val translateAnimator =
                ObjectAnimator.ofFloat(binding!!.layout, "translationX", 0f, -300f).apply {
                    duration = 650
                    interpolator = AccelerateDecelerateInterpolator()
                }

            val animatorSet = AnimatorSet().apply {
                playTogether(alphaAnimator, translateAnimator)
            }

            // Loading and any other state do nothing, so the sheet stays open until a Success or
            // Error state arrives.
            mealViewModel.fetchTextResponse(itemName).observeLiveData(viewLifecycleOwner) { state ->
                when (state) {
                    is ResponseData.Loading -> {}
                    is ResponseData.Success -> {
                        // The response must hold at least 16 semicolon-separated fields, each
                        // trimmed. A response with 15 fields goes to the error toast, and fields
                        // after index 15 are ignored. Fields 0 to 15 are: name, emoji, measure,
                        // price, calories, protein, carbs, fats, fiber, sugars, sodium, unit code,
                        // type measure, saturated fats, trans fats and category.
                        val parts = state.data.split(";").map {it.trim()}
                        if (parts.size < 16) {
                            showToast(requireContext().getString(R.string.ai_error_response))
                            dismiss()
                            return@observeLiveData
                        }
                        // getString needs an attached fragment, so the loading text is changed
                        // only while the fragment is added.
                        if (isAdded) {
                            binding!!.textViewLoadingFood.updateText(getString(R.string.generating_manually_text))
                        }
                        animatorSet.start()

                        // Maps the unit code in field 11 from a MeasurementsTypes constant to a
                        // UnitType. Any unrecognised code, including an empty field, falls back to
                        // GRAM_UNIT.
                        var servingUnitType = when(parts[11]){
                            MeasurementsTypes.COUNT_UNIT -> UnitType.COUNT_UNIT
                            MeasurementsTypes.MILLILITER_UNIT -> UnitType.MILLILITER_UNIT
                            MeasurementsTypes.GRAM_UNIT -> UnitType.GRAM_UNIT
                            MeasurementsTypes.SMALL_UNIT -> UnitType.SMALL_UNIT
                            MeasurementsTypes.MEDIUM_UNIT -> UnitType.MEDIUM_UNIT
                            MeasurementsTypes.LARGE_UNIT -> UnitType.LARGE_UNIT
                            MeasurementsTypes.HANDFUL_UNIT -> UnitType.HANDFUL_UNIT
                            MeasurementsTypes.BAG_UNIT -> UnitType.BAG_UNIT
                            MeasurementsTypes.UNIVERSAL_UNIT -> UnitType.UNIVERSAL_UNIT
                            MeasurementsTypes.OUNCE_UNIT -> UnitType.OUNCE_UNIT
                            MeasurementsTypes.POUND_UNIT -> UnitType.POUND_UNIT
                            MeasurementsTypes.CUP_UNIT -> UnitType.CUP_UNIT
                            MeasurementsTypes.TEASPOON_UNIT -> UnitType.TEASPOON_UNIT
                            MeasurementsTypes.TABLESPOON_UNIT -> UnitType.TABLESPOON_UNIT
                            MeasurementsTypes.SLICE_UNIT -> UnitType.SLICE_UNIT
                            MeasurementsTypes.BOWL_UNIT -> UnitType.BOWL_UNIT
                            MeasurementsTypes.INTERNATIONAL_UNIT -> UnitType.INTERNATIONAL_UNIT
                            MeasurementsTypes.CAPSULE_UNIT -> UnitType.CAPSULE_UNIT
                            MeasurementsTypes.PIECES_UNIT -> UnitType.PIECES_UNIT
                            MeasurementsTypes.TABLET_UNIT -> UnitType.TABLET_UNIT
                            MeasurementsTypes.FLUID_OUNCE -> UnitType.FLUID_OUNCE
                            MeasurementsTypes.DROP_UNIT -> UnitType.DROP_UNIT
                            MeasurementsTypes.KILOGRAM_UNIT -> UnitType.KILOGRAM_UNIT
                            MeasurementsTypes.QUART_UNIT -> UnitType.QUART_UNIT
                            MeasurementsTypes.PINT_UNIT -> UnitType.PINT_UNIT
                            MeasurementsTypes.GALLON_UNIT -> UnitType.GALLON_UNIT
                            else -> UnitType.GRAM_UNIT
                        }

                        // Numeric fields parse leniently, so "120 kcal" or an empty field becomes
                        // 0. Every generated item gets idFood -1 and isFavorite false. The
                        // category is "Other" when the user view model or its language is null.
                        val data = ExternalService(
                            mealName = parts[0],
                            emojiSymbol = parts[1],
                            measure = parts[2],
                            idFood = -1,
                            isFavorite = false,
                            price = parts[3].toDoubleOrNull() ?: 0.0,
                            caloriesQuantity = parts[4].toFloatOrNull() ?: 0f,
                            proteinQuantity = parts[5].toFloatOrNull() ?: 0f,
                            carbsQuantity = parts[6].toFloatOrNull() ?: 0f,
                            categoryName = mUserViewModel?.language?.let { extractCategory(parts[15], it) } ?: "Other",
                            typeMeasure = parts[12],
                            fatsQuantity = parts[7].toFloatOrNull() ?: 0f,
                            fiberQuantity = parts[8].toFloatOrNull() ?: 0f,
                            originName = ApiConstants.ORIGIN_OPENAI,
                            sugarsQuantity = parts[9].toFloatOrNull() ?: 0f,
                            sodiumQuantity = parts[10].toFloatOrNull() ?: 0f,
                            saturatedFatsQuantity = parts[13].toFloatOrNull() ?: 0f,
                            transFatsQuantity = parts[14].toFloatOrNull() ?: 0f,
                            unitType = servingUnitType,

                            )

                        // The itemsArg check runs inside the coroutine, so the fragment result
                        // below is posted without waiting for the event.
                        CoroutineScope(Dispatchers.IO).launch {
                            if (itemsArg.isNotEmpty()) {
                                val utils = app().analytics
                                    utils.logEvent(this@RegularItemLookupFragment) {
                                        type = EventType.SUCCEEDED_SEARCH_MANUALLY
                                        screen { current = Screen.REGULAR_ITEM_LOOKUP }
                                    }
                            }
                        }


                        // Delivered to the listener registered for INFO_FOOD on
                        // parentFragmentManager. ExternalService must be a type bundleOf accepts,
                        // or building the bundle throws.
                        parentFragmentManager.setFragmentResult(
                            INFO_FOOD, bundleOf(
                                EXTERNAL_SERVICE to data
                            )
                        )

                        dismiss()
                    }
                    is ResponseData.Error -> {
                        // Classifies the failure in order: network error, then server error, then
                        // unknown. The code goes into the reason, for example "Server Error
                        // (503)". The unknown case uses the message instead.
                        if (itemsArg.isNotEmpty()) {
                            CoroutineScope(Dispatchers.IO).launch {
                                if (state.networkError) {
                                    app().analytics.logEvent(this@RegularItemLookupFragment) {
                                        type = EventType.FAILED_SEARCH_MANUALLY
                                        screen { current = Screen.REGULAR_ITEM_LOOKUP }
                                        error = ErrorType.NETWORK_ERROR
                                        properties {
                                            put(PropertyKey.REASON, "Network Error (${state.code})")
                                        }
                                    }
                                } else if (state.serverError) {
                                    app().analytics.logEvent(this@RegularItemLookupFragment) {
                                        type = EventType.FAILED_SEARCH_MANUALLY
                                        screen { current = Screen.REGULAR_ITEM_LOOKUP }
                                        error = ErrorType.INTERNAL_ERROR
                                        properties {
                                            put(PropertyKey.REASON, "Server Error (${state.code})")
                                        }
                                    }
                                } else {
                                    app().analytics.logEvent(this@RegularItemLookupFragment) {
                                        type = EventType.FAILED_SEARCH_MANUALLY
                                        screen { current = Screen.REGULAR_ITEM_LOOKUP }
                                        error = ErrorType.INTERNAL_ERROR
                                        properties {
                                            put(PropertyKey.REASON, "Unknown error: ${state.message}")
                                        }
                                    }
                                }
                            }
                        }

                        val errorMessage = state.message
                        val statusCode = state.code

                        // The server's own message is shown only for a 4xx code with a non-empty
                        // message. For example, 429 with a message shows that message, while 500,
                        // or 404 with an empty message, shows the generic string.
                        if (statusCode in 400..499 && !errorMessage.isNullOrEmpty()) {
                                showToast(errorMessage)
                        } else {
                            showToast(getString(R.string.ai_error_response))

                        }
                        // Every error path closes the sheet after the toast.
                        dismiss()
                    }
                    else -> {}
                }
            }
        }
    }

    /**
     * Empty, because the response observer is attached inside setupViews.
     */
    override fun setupObservers() {
    }

    /**
     * No listeners are needed: the sheet has no controls and closes itself on every outcome past
     * the user-view-model check.
     */
    override fun setupListeners() {
    }

    companion object {
        // Argument keys; ArgumentsProvider reads the same strings from this sheet's arguments.
        const val ARGS_SOURCE = "ARGS_SOURCE"
        const val ARGS_BUTTON_FAVORITE_STATE_ACTIVE = "ARGS_BUTTON_FAVORITE_STATE_ACTIVE"
        const val ARGS_ITEMS = "ARGS_ITEMS"
        const val ARGS_CAN_APPLY_GEMINI = "ARGS_CAN_APPLY_GEMINI"
    }
}
