/*
 * Shows one recipe's detail page, built from the RecipeRechange passed in the fragment arguments:
 * the picture, the formatted name, energy, macros, preparation time and bookmark state.
 * onViewCreated runs setupViews, then setupListeners, then setupObservers, and every binding
 * access depends on onCreateView having already run. The two activity-scoped view models are
 * shared with the other fragments of the same activity, so bookmark lists, the selected meal and
 * the selected date come from there. Button clicks send bookmark and navigation requests to
 * RechangeViewModel. The results come back as DatabaseState values on recipeSearchResult, which
 * drive snackbars, the bookmark icon and a loading dialog.
 */
package app.recipe.detail

import app.coroutines.observe
import android.content.Intent
import android.graphics.BlurMaskFilter
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.database.coroutines.DatabaseViewModel
import app.notifications4.setDebouncedClickListener
import app.notifications4.showSnackbar
import app.rechange.RechangeViewModel
import app.recipe.detail.CheckInBinding
import com.bumptech.glide.Glide
import app.util.UnitConverter
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Recipe
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.Meal
import com.dalrivo.technologies.Draleto.refactor.ui.activities.SplashActivity
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.rechanges.dataclass.RecipeRechange
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.rechanges.dataclass.RecipesBookmark
import java.util.Calendar
import java.util.Date
import kotlin.math.roundToInt
import kotlinx.coroutines.launch
import androidx.activity.result.contract.ActivityResultContracts
import app.effects.BlurEffectFactory

class RecipeDetailFragment : HiltFragmentB() {
    /**
     * Set in onCreateView and read with !! everywhere, so no method that touches it may run before
     * the view exists.
     */
    var binding: CheckInBinding? = null
    val recipeViewModel by activityViewModels<RechangeViewModel>()
    val mealPlanViewModel by activityViewModels<DatabaseViewModel>()
    /**
     * Read on first access. The non-null cast fails if the argument is missing or holds another
     * type.
     */
    val recipeRechange: RecipeRechange by lazy {
        requireArguments().getSerializable(RECIPE_RECHANGE) as RecipeRechange
    }
    val imageSize by lazy { requireArguments().getInt(IMAGE_SIZE) } // Default to 0 if not provided
    /**
     * This holds the Lazy wrapper itself, not the Boolean, so readers have to go through .value.
     */
    val cardSize = lazy { requireArguments().getBoolean(CARD_SIZE) } // false if not provided
    /**
     * Assigned in setupObservers, so reading it before that call throws.
     */
    lateinit var showAnimationInsertObserver: Observer<DatabaseState>
    /**
     * Registered when the fragment is constructed, as the result API requires. The callback
     * ignores the result.
     */
    val activityLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { }
    var selectedDate: Date? = null

    var selectedRecipeId: String? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = CheckInBinding.inflate(LayoutInflater.from(requireContext()))
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Views are filled before listeners attach, and observers come last, so the first observed
        // state finds the views already populated.
        setupViews()
        setupListeners()
        setupObservers()
    }

    override fun setupObservers() {
        // This collection is tied to the fragment's lifecycleScope rather than the view's. Each
        // true emission re-filters the meal plans for the view model's selected date, and nothing
        // happens while that date is null.
        lifecycleScope.launch {
            recipeViewModel.reload.collect { reload ->
                if (reload) recipeViewModel.selectedDate?.let { recipeViewModel.filterMealPlansByDay(it) }
            }
        }

        // Maps each DatabaseState to UI feedback. Loading opens the dialog, Error shows the
        // message and closes it, and any other state is ignored.
        showAnimationInsertObserver = Observer { state ->
            when (state) {
                is DatabaseState.Success<*> -> {
                    // The two checks are independent. A List result means a recipe was added to
                    // the plan, while a RecipesBookmark result refreshes the icon for that
                    // bookmark's recipe.
                    if (state.result is List<*>) showSnackbar(this, binding!!.root, getString(R.string.recipe_added_successfully))
                    if (state.result is RecipesBookmark) updateBookmarkIcon(state.result.recipe)
                }
                is DatabaseState.Error -> {
                    showSnackbar(this, binding!!.root, "AddRecipeToMealPlan ${state.message}")
                    hideLoading()
                }
                is DatabaseState.Loading -> showLoading()
                else -> {}
            }
        }

        // Bound to viewLifecycleOwner, so delivery stops once the view is destroyed and the !!
        // binding reads do not run against a dead view.
        recipeViewModel.recipeSearchResult.observe(viewLifecycleOwner, showAnimationInsertObserver)
    }

    override fun setupListeners() {
        // The save button toggles the bookmark. Clicks within 500 ms of the last one are dropped.
        setDebouncedClickListener(500L, binding!!.btnSave, this) {
            lifecycleScope.launch {
                // Nothing happens when no user preferences are loaded.
                recipeViewModel.userPrefs?.let { preferencesViewModel ->
                    recipeRechange.run {
                        val recipe = recipe
                        // Compares objectId, as resolved inside the recipeRechange.run scope,
                        // against the recipe ids of the current bookmarks.
                        val exists =
                            recipeViewModel.bookmarks.value.filterIsInstance<RecipesBookmark>()
                                .map { it.recipe.objectId }
                                .contains(objectId)

                        if (exists) {
                            // Bookmarks are read a second time here. first throws if the matching
                            // bookmark vanished between this read and the exists check.
                            recipeViewModel.deleteBookmarkRecipeFromDatabase(
                                    recipeViewModel.bookmarks.value.filterIsInstance<RecipesBookmark>().first { it.recipe.objectId == objectId })
                        } else {
                            // A new bookmark is stamped with the current time and the preference
                            // user_id.
                            recipeViewModel.addRecipeToBookmark(
                                RecipesBookmark(
                                    Calendar.getInstance().time,
                                    recipe,
                                    preferencesViewModel.user_id
                                )
                            )
                        }
                    }
                }
            }
        }
        setDebouncedClickListener(500L, binding!!.btnRechange, this) {

        }

        // The recipe is always marked as selected, but only premium users navigate to the
        // meal-plan edit screen. left is cleared before navigating.
        setDebouncedClickListener(1000L, binding!!.cvImageInfoContainer, viewLifecycleOwner) {
            recipeViewModel.setRecipeSelected(recipeRechange)
            if (recipeViewModel.isPremium) {
                recipeViewModel.left = false
                findNavController().navigate(R.id.action_recipeDetailFragment_to_navigation_meal_plan_edit)
            }
        }
        // For premium users, the alternatives screen receives a one-element list holding
        // recipeRechange.value as a string.
        setDebouncedClickListener(1000L, binding!!.alternativesLayout, viewLifecycleOwner) {
            recipeViewModel.setRecipeSelected(recipeRechange)
            if (recipeViewModel.isPremium) recipeViewModel.run {
                alternativesHolderProductsName = arrayListOf(recipeRechange.value.toString())
                findNavController().navigate(R.id.action_recipeDetailFragment_to_recipeAlternativesDetailFragment)
            }
        }
        setDebouncedClickListener(1000L, binding!!.cvBookmark, viewLifecycleOwner) {
        }
    }

    override fun setupViews() {
        // Both base view models must be present; otherwise the else branch restarts at
        // SplashActivity.
        if (mUserViewModel != null && mCurrentDailyRecordViewModelUpdated != null) {
            if (!mUserViewModel!!.isPremium) {
                // From API 31, a RenderEffect blurs the nutrient list. Older versions blur the
                // name text through its paint instead.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    /* Create blur effect by setting it the RenderEffect on your view */
                    val blurEffect = BlurEffectFactory.createBlurEffect()
                    binding!!.rvMacroNutro.setRenderEffect(blurEffect)
                } else {
                    /* Fall back to other blur technique */
                    val blurEffect =
                        BlurMaskFilter(binding!!.txtAlimentName.textSize / 3, BlurMaskFilter.Blur.NORMAL)
                    // Mask filters are applied when drawing, so the views are switched to software
                    // layers for the blur to render. The radius is a third of the text size, for
                    // example 48 px text gives a 16 px blur.
                    binding!!.clMacrosContainer.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
                    binding!!.txtAlimentName.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
                    binding!!.txtAlimentName.paint.maskFilter = blurEffect
                }
            }
            recipeRechange
                .recipe
                .let { recipe ->
                    Glide.with(requireContext())
                        .load(recipeRechange.recipe.pictureUrl)
                        .dontAnimate()
                        .centerCrop()
                        .into(binding!!.imgRecipe)

                    updateBookmarkIcon(recipe)

                    // userPrefs is assumed non-null here. The name is formatted together with the
                    // recipe's country.
                    binding!!.txtAlimentName.text = recipeViewModel.userPrefs!!.formatName(
                            recipe.name,
                            recipe.country,
                            true
                        )
                    val kj: Boolean = mUserViewModel!!.preferences!!.metricPreferences.isKj

                    // Nutrition is computed from food values scaled by the recipe's serving and
                    // its number of servings.
                    val servingSummarize = recipe.fetchNutritionLabelCalculated(
                        recipe.updatingFoodValuesByRecipeServingAndNumberOfServings()
                    )
                    var energyValue = servingSummarize.calories

                    if (kj) {
                        energyValue = UnitConverter.caloriesToKilojoules(energyValue)
                    }

                    // roundToInt rounds halves upward, so 349.5 becomes "350".
                    val energy = energyValue.roundToInt().toString()

                    val macrosDistributionType =
                        mUserViewModel!!.preferences!!.caloriesAndMacrosPreference.macrosDistributionType

                    binding!!.txtTitleNutroActual.text = "$energy ${if (kj) "kJ" else "kcal"}"

                    binding!!.txtProtMacro.text = "${servingSummarize.proteins.roundToInt()} P"

                    // For Keto, carbs are shown as net carbs, meaning carbs minus fiber, with
                    // missing fiber counted as 0. For example, 30 g carbs and 8 g fiber show as 22
                    // followed by the net-carbs letter.
                    if (macrosDistributionType == "Keto") {
                        val netCarbs = servingSummarize.carbs - (servingSummarize.fiber ?: 0.0)
                        binding!!.txtCarbsMacro.text = "${netCarbs.roundToInt()} ${
                            requireContext().getString(
                                R.string.netCarbs_1st_Letter
                            )
                        }"

                    } else {
                        // Every other distribution shows total carbs with a literal "C".
                        binding!!.txtCarbsMacro.text = "${servingSummarize.carbs.roundToInt()} C"
                    }
                    binding!!.txtFatsMacro.text = "${servingSummarize.fats.roundToInt()} ${
                        requireContext().getString(R.string.fats_title)
                    }"
                    binding!!.txtTimeDetail.text = "${recipe.preparationTime} min"
                    // The button names the selected meal in the user's language. The cast throws
                    // if selectedMeal does not hold a Meal.
                    binding!!.btnRechange.text = getString(
                        R.string.replace_with,
                        (recipeViewModel.selectedMeal.value as Meal).mealTypeModel.fetchMealNameWithSelectedLanguage(
                            requireContext(),
                            mUserViewModel!!,
                            (recipeViewModel.selectedMeal.value as Meal).mealTypeModel.id
                        )
                    )
                }
        } else {
            // Reached when either base view model is null, in which case no view is filled.
            val intent = Intent(requireContext(), SplashActivity::class.java)
            startActivity(intent)
        }
    }

    /**
     * Recomputed on every read, so it always reflects the latest bookmarks value.
     */
    private val recipeIdbookmarks
        get() = recipeViewModel.bookmarks.value.filterIsInstance<RecipesBookmark>()
            .map { it.recipe.objectId }

    /**
     * Chooses between the toggled icon on a primary circle and the plain icon on a white circle,
     * depending on whether the recipe's objectId is bookmarked.
     */
    private fun updateBookmarkIcon(recipe: Recipe) {
        if (recipeIdbookmarks
                .contains(recipe.objectId)
        ) {
            binding!!.imgBookmark.setImageDrawable(
                ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.ic_bookmark_toggled_color_primary_light
                )
            )
            binding!!.cvBookmark.background =
                ContextCompat.getDrawable(requireContext(), R.drawable.cv_circle_white_primary)
        } else {
            binding!!.imgBookmark.setImageDrawable(
                ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.ic_bookmark_large
                )
            )
            binding!!.cvBookmark.background =
                ContextCompat.getDrawable(requireContext(), R.drawable.cv_circle_white_70)
        }
    }

    /** [recipeViewModel], under the name the bookmark observer (app.fasting.ComposerScope case 8) reads. */
    val rechangeViewModel: RechangeViewModel get() = recipeViewModel

    /**
     * Shows [recipe]'s bookmark state on this page; for app.fasting.ComposerScope case 8, which calls
     * it when a bookmark of the recipe shown here changes.
     */
    fun updateRecipe(recipe: Recipe) = updateBookmarkIcon(recipe)

    companion object {
        /** The argument RechangePagerAdapter and ArgumentReader2 put the page's RecipeRechange under (serializable). */
        const val RECIPE_RECHANGE = "RECIPE_RECHANGE_ARGS"
        /** The page position RechangePagerAdapter puts (imageSize: RechangeActionHandler/RechangeObserver match filterOrigin on it). */
        const val IMAGE_SIZE = "ARGS_POSITION"
        /** The adapter's from-plan flag (cardSize: read as a Boolean by RechangeActionHandler's suggestion sheet). */
        const val CARD_SIZE = "ARGS_IS_FROM_PLAN_FRAGMENT"
    }

    /** The blocking loading dialog shown while a DatabaseState.Loading lasts; null while none is shown. */
    private var loadingDialog: app.ui.hiltbase.LoadingDialog? = null

    /**
     * Shows the app's blocking loading dialog for the running meal-plan/bookmark request, once.
     * Guess: this screen has no loader view of its own, so it uses [app.ui.hiltbase.LoadingDialog].
     */
    fun showLoading() {
        // Repeated Loading states reuse the open dialog instead of stacking new ones.
        if (loadingDialog != null) return
        // Shown through childFragmentManager, so it belongs to this fragment.
        loadingDialog = app.ui.hiltbase.LoadingDialog.newInstance().also {
            it.show(childFragmentManager, "RecipeDetailLoading")
        }
    }

    /** Dismisses the dialog [showLoading] opened, if any. */
    fun hideLoading() {
        // The state-loss variant avoids an exception when dismissal comes after the state is
        // saved. Clearing the field lets the next Loading state open a new dialog.
        loadingDialog?.dismissAllowingStateLoss()
        loadingDialog = null
    }
}
