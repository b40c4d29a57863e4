/*
 * Shows one candidate meal in a pager of replacement meals: its energy and macro totals, one row
 * per food, and a 25-icon mosaic split among the meal's foods, tinted with the meal colour
 * resource passed in the arguments. For non-premium users the food rows are blurred, and tapping
 * them or the bookmark leads to a paywall. For premium users the same taps open a suggestion
 * bottom sheet, or a meal-type picker whose result posts a bookmark event. Page state lives in the
 * activity-scoped MealPlanViewModel. Events go to other screens through LiveDataEventBus.
 * onViewCreated must run setupViews, setupObservers and setupListeners in that order, because the
 * picker callback reuses the observer that setupObservers assigns.
 */
package app.recipe.detail

import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.BlurMaskFilter
import android.graphics.Point
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.util.Log
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.databinding.AddMealBinding
import app.effects.BlurEffectFactory
import app.extensions.*
import app.images.loadImageOrPlaceholder
import app.notifications4.dpToPx
import app.notifications4.isDarkMode
import app.notifications4.setDebouncedClickListener
import app.notifications4.startPayWallFromFragment
import app.rechange.MealPlanViewModel
import app.rechange.MealSuggestionBottomSheet
import jp.wasabeef.glide.transformations.BlurTransformation
import app.ui.binding.ImageTextPairBinding
import extensions.toKilojoules
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.ui.activities.SplashActivity
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.rechanges.dataclass.FoodRechange
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.rechanges.dataclass.SimpleFoodsBookmark
import dagger.hilt.android.AndroidEntryPoint
import java.util.Date
import kotlin.math.roundToInt
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.notifications4.captureViewBitmap
import app.notifications4.showSnackbar
import app.notifications4.showSubscriptionDialog

/**
 * This fragment contains the layout for Rechage meal containers
 */
@AndroidEntryPoint
class RechangeFoodFragment: HiltFragmentA() {

    /**
     * Backing field for the view binding. It is set in onCreateView and cleared in onDestroyView,
     * so it is non-null only while the fragment has a view.
     */
    private var _binding: AddMealBinding? = null
    /**
     * Non-null accessor. The !! throws NullPointerException if it is read before onCreateView or
     * after onDestroyView, for example from a callback that arrives late.
     */
    val binding get() = _binding!!
    /**
     * Scoped to the hosting activity through ownerProducer. Every fragment in that activity that
     * asks for it the same way gets this one instance, so selectedFoodsList, selectedMeal and
     * searchResults are shared across the pages.
     */
    val foodViewModel: MealPlanViewModel by viewModels(ownerProducer = {requireActivity()})
    /**
     * uniqueId of the bookmark that matches this page's food. It is set by setupViews and by the
     * selectedFoodsList collector whenever a match is found. While it is null, a non-premium
     * bookmark tap shows the paywall bubble instead of posting an event.
     */
    var selectedUniqueId: String? = null

    var selectedDate: Date? = null

    /**
     * Decoded on first read from argument slot 0. The cast throws ClassCastException if
     * ArgumentReader yields anything other than a FoodRechange. Later reads return this same
     * instance, so the uniqueId written into it by setupViews and the collector persists for the
     * page.
     */
    val rechange: FoodRechange by lazy { ArgumentReader(this, 0).invoke() as FoodRechange }

    /** The meal colour's lazy holder; ObserverHandler reads its value to match the rechange origin. */
    /** Guess: the colour resource used when the fragment has no arguments (the first meal's colour). */
    private val defaultBackgroundColorMeal: Int = R.color.meal1
    /**
     * Reads the colour resource id under ARGS_MEAL_COLOR. The fallback R.color.meal1 is used only
     * when arguments is null. If arguments exist but lack the key, Bundle.getInt returns 0.
     */
    internal val mealBackgroundColorLazy: Lazy<Int> = lazy { arguments?.getInt(ARGS_MEAL_COLOR) ?: defaultBackgroundColorMeal }
    /**
     * Delegates to the same Lazy as mealBackgroundColorLazy, so the arguments are read once and
     * both names yield one value.
     */
    private val mealBackgroundColor: Int by mealBackgroundColorLazy
    /**
     * Argument slot 2, read lazily. showFoodReplacement forwards it to the bottom sheet as
     * ARGS_IS_FROM_PLAN_FRAGMENT.
     */
    private val isFromPlan: Boolean by lazy { ArgumentReader(this, 2).invoke() as Boolean }

    /**
     * Assigned only in setupObservers. The pickerLauncher callback passes it to observe, so a
     * picker result that arrives before setupObservers has run throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var showAnimationInsertObserver : Observer<Any?>


    /**
     * Registered as a field initializer because registerForActivityResult must be called before
     * the fragment is created. It is launched only from the premium branch of the bookmark tap. On
     * RESULT_OK it posts a bookmark event, re-attaches the insert-animation observer, and then
     * shows the first-bookmark tutorial once or logs the selection.
     */
    val pickerLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == AppCompatActivity.RESULT_OK) {
                // bookmark = true, keyed by this page's objectId. Other screens listening on the
                // bus for BottomSaveAndReplaceFood react to it.
                LiveDataEventBus.post(BottomSaveAndReplaceFood::class.java, BottomSaveAndReplaceFood(rechange.objectId, bookmark = true))
                // LiveData accepts the same observer again under the same owner without adding a
                // second registration, so the insert animation is bound to the current view
                // lifecycle once.
                foodViewModel.searchResults.observe(viewLifecycleOwner, showAnimationInsertObserver)
                lifecycleScope.launch {
                    // The preference flag makes the tutorial bubble appear only on the first
                    // bookmark ever. The flag is saved before the coroutine ends, and the same
                    // fact is copied onto the in-memory user.
                    if (!mSharedPreferences.isFirstRechangeBookmarked) {
                        val messageTitle = getString(R.string.previous_armed_plan_replacement)
                        val chatBubble = ChatBubble.ChatBubbleBuilder()
                            .setText(messageTitle)
                            .setName("NutriCoach")
                            .setImage(R.drawable.circle_white_background)
                            .setWidth(250)
                            .setArrowPosition(ChatBubble.ArrowPosition.TOP)
                        // The bubble is shown through openDialogWithTimeOut, with an empty second
                        // callback.
                        openDialogWithTimeOut({ chatBubble.show() }, {})
                        mSharedPreferences.isFirstRechangeBookmarked = true
                        //update local user
                        mUserViewModel?.currentUser?.general?.bookmarkTutorialRechage = true
                    } else {
                        // Every bookmark after the first is only logged to analytics; no bubble is
                        // shown.
                        draletoAnalyticsManager.logSelectBookmark()
                    }
                }
            }
    }

    // Names the bookmark observer (app.fasting.ComposerScope case 7) reads on this page.
    /** [foodViewModel] (the activity's RechangeViewModel), for ComposerScope case 7. */
    val rechangeViewModel: MealPlanViewModel get() = foodViewModel

    /** The food shown on this page ([rechange]), whose uniqueId and objectId ComposerScope case 7 matches bookmarks on. */
    val foodItem: FoodRechange get() = rechange

    /** Shows the bookmark icon on or off; for ComposerScope case 7, after it looked the food up in the bookmarks. */
    fun setBookmarked(isBookmarked: Boolean) = updateBookmarkIcon(isBookmarked)

    /**
     * Argument keys for this fragment. showFoodReplacement builds the bottom-sheet bundle with its
     * own literal key strings, so changing these values does not change that bundle.
     */
    companion object {
        const val ARGS_REGULAR_ITEM_LIST = "list_regularItemRechanges_to_pager"
        // Read by mealBackgroundColorLazy. The value stored under it must be a colour resource id,
        // not a resolved colour, because it is later passed to ContextCompat.getColor.
        const val ARGS_MEAL_COLOR = "MEAL_COLOR"
        const val ARGS_IS_FROM_PLAN_FRAGMENT = "argsIsFromPlan"

    }

    //Function for showing meals recommendations
    fun showFoodReplacement() {
        // Non-premium users go straight to the paywall. The callback reruns setupViews so the page
        // is rebuilt with whatever premium state holds afterwards. The !! throws if mUserViewModel
        // is null.
        if (!mUserViewModel!!.isPremium) {
            startPayWallFromFragment(
                this,
                null,
                callback = { setupViews() },
                paywallName = "FOOD_REPLACEMENT",
                source = 3
            )
        } else {
            //todo: corroboar captura de vista
            val viewToCapture = binding.compareFood.root
            // Renders the icon mosaic into a bitmap over the meal colour and stores it on the
            // shared view model. The sheet is opened only when this capture returns non-null.
            val bitmap = viewToCapture.captureViewBitmap(requireContext(), false, layoutBackground = mealBackgroundColor)

            foodViewModel.placeholderImage = bitmap


            // When the capture is null, no sheet opens, but the analytics event below is still
            // logged.
            if (foodViewModel.placeholderImage != null) {
                // The subscription dialog takes precedence. The return skips both the bottom sheet
                // and the analytics event.
                if (mSharedPreferences.shouldShowSubscriptionDialog()) {
                    showSubscriptionDialog(this,mSharedPreferences,mPlanViewmodel)
                    return
                } else {
                    // Sent as ARGS_IS_FROM_RECIPE_RECHANGE. It is always false on this path.
                    val insert = false
                    // The shared filterOrigin receives the meal colour resource id, and
                    // hasPendingSync is cleared before the sheet opens.
                    foodViewModel.filterOrigin.value = mealBackgroundColor
                    foodViewModel.hasPendingSync = false
                    // The list is copied into an ArrayList because putSerializable needs a
                    // Serializable value. The copy is also a snapshot, unaffected by later changes
                    // to rechange.meal.
                    val regularItems = rechange.meal.plannerFoods
                    val isFromPlanFragment = isFromPlan
                    // Pasa la lista seleccionada al BottomSheet
                    val bottomSheetFragment = MealSuggestionBottomSheet()
                    val bundle = Bundle().apply {
                        putSerializable(
                            "ARGS_REGULAR_ITEM_LIST",
                            ArrayList(regularItems)
                        )
                        putBoolean("ARGS_IS_FROM_RECIPE_RECHANGE", insert)
                        putBoolean("ARGS_IS_FROM_PLAN_FRAGMENT", isFromPlanFragment)
                    }
                    bottomSheetFragment.arguments = bundle
                    // Shown on parentFragmentManager, so the sheet is owned by the pager's host
                    // and not by this page.
                    bottomSheetFragment.show(parentFragmentManager, "BottomSheet")
                }
            }
            // Logged with the fixed source "for you". The !! throws if selectedMeal holds no
            // value.
            draletoAnalyticsManager.logTapAddToMeal(
                "for you",
                foodViewModel.selectedMeal.value!!.mealTypeForRechangesToLogEvent
            )
        }
    }

    /**
     * Swaps both the icon and the container background between the on and off drawable pairs, so
     * the two always agree. It is called from setupViews, the selectedFoodsList collector and
     * setBookmarked.
     */
    private fun updateBookmarkIcon(isSelected: Boolean) {
        if (isSelected) {
            val iconBookmark = ContextCompat.getDrawable(requireContext(), R.drawable.draleto_chat_bookmark_on)
            binding.bookmarkIcon.setImageDrawable(iconBookmark)
            val background = ContextCompat.getDrawable(requireContext(), R.drawable.draleto_shape_bookmark_on)
            binding.bookmarkLayout.background = background
        } else {
            val iconBookmark = ContextCompat.getDrawable(requireContext(), R.drawable.draleto_chat_bookmark_off)
            binding.bookmarkIcon.setImageDrawable(iconBookmark)
            val background = ContextCompat.getDrawable(requireContext(), R.drawable.draleto_shape_bookmark_off)
            binding.bookmarkLayout.background = background
        }
    }

    //-------------------------------------BaseFragment Methods----------------------------------//
    /**
     * Inflates the layout binding of this fragment
     * @return root view of the layout
     *
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated without a parent, so layout params declared on the XML root are not applied
        // here. The inflater passed in as a parameter is not used.
        _binding = AddMealBinding.inflate(LayoutInflater.from(requireContext()))
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment instance can outlive its view while in the pager, so dropping the binding
        // releases the view tree and makes late access fail fast through binding.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a loaded user the app restarts from the splash screen
        if (mUserViewModel == null) {
            // Without a user view model, the page opens the splash screen and stops. The binding
            // stays inflated but nothing is bound to it and no listeners are attached.
            startActivity(Intent(requireContext(), SplashActivity::class.java))
            return
        }
        // This order matters. setupViews fixes selectedUniqueId from the current list, and
        // setupObservers assigns showAnimationInsertObserver, which the picker callback later
        // needs.
        setupViews()
        setupObservers()
        setupListeners()
    }

    /**
     * Override method for setting basic views in the layout
     */
    override fun setupViews() {


        // Logs the whole plannerFoods list, not only its size.
        Log.d("rechangeFoodPager","simpleFoodsRechanges size -> ${rechange.meal.plannerFoods}")
        // The button's top margin shrinks by 50dp for each step in food count, so taller food
        // lists push it less. With 3 foods it is set to 68dp. Counts of 0 or more than 6 leave
        // whatever margin the button already has.
        when (rechange.meal.plannerFoods.size) {
            1 -> {
                val params = binding.button.layoutParams as ViewGroup.MarginLayoutParams
                params.topMargin = 168f.dpToPx() // y en píxeles
                binding.button.layoutParams = params
            }
            2 -> {
                val params = binding.button.layoutParams as ViewGroup.MarginLayoutParams
                params.topMargin = 118f.dpToPx()
                binding.button.layoutParams = params
            }
            3, 4 -> {
                val params = binding.button.layoutParams as ViewGroup.MarginLayoutParams
                params.topMargin = 68f.dpToPx()
                binding.button.layoutParams = params
            }
            5, 6 -> {
                val params = binding.button.layoutParams as ViewGroup.MarginLayoutParams
                params.topMargin = 18f.dpToPx()
                binding.button.layoutParams = params
            }
            //Any other size keeps the default margin

        }



        // Matches a bookmark by uniqueId or by objectId, and takes the first hit. If nothing
        // matches, the nullable cast yields null and the icon is shown off.
        val existingBookmark = foodViewModel.selectedFoodsList.value.find {
            it is SimpleFoodsBookmark && (it.uniqueId == rechange.uniqueId || it.objectId == rechange.fetchObjectID())
        } as SimpleFoodsBookmark?
        val isItemSelected = existingBookmark != null

        // Si existe, actualizamos el uniqueId correspondiente
        if (existingBookmark != null) {
            // Adopting the bookmark's uniqueId means later uniqueId comparisons in the collector
            // match the stored bookmark even if the objectId check alone would not.
            selectedUniqueId = existingBookmark.uniqueId
            rechange.uniqueId = existingBookmark.uniqueId
        }

        val defaultTintColor = ContextCompat.getColor(requireContext(), R.color.gray_b3)
        val selectedTintColor = if (isDarkMode()) ContextCompat.getColor(requireContext(), R.color.gray_f0) else ContextCompat.getColor(requireContext(), R.color.black_29)

        updateBookmarkIcon(isItemSelected)

        val regularItemRechange = rechange.meal

        // Actualizar el color de fondo del mealLayout
        val color = ColorStateList.valueOf(ContextCompat.getColor(requireContext(), mealBackgroundColor))

        // Tints the meal card with the same colour resource used for the mosaic capture and passed
        // as filterOrigin.
        binding.mealLayout.backgroundTintList = color

        // Reads the user's energy unit preference. The !! calls throw if the user view model or
        // its preferences are null.
        val kjActive = mUserViewModel!!.preferences!!.metricPreferences.isKj
        // The value is converted before rounding, and roundToInt rounds halves up. For example,
        // 512.5 kcal with kJ off shows "513 kcal". roundToInt throws IllegalArgumentException on
        // NaN.
        val caloriesValue = (if (kjActive) regularItemRechange.totalCalories.toKilojoules() else regularItemRechange.totalCalories).roundToInt()
        val proteinValue = regularItemRechange.totalProteins.roundToInt()
        val carbValue = regularItemRechange.totalCarbs.roundToInt()
        val fatValue = regularItemRechange.totalFats.roundToInt()
        val energyCaloriesUnitText = if (kjActive) "kJ" else "kcal"
        val caloriesText =
            "$caloriesValue $energyCaloriesUnitText"


        binding.caloriesText.text = caloriesText
        val proteinsText = "$proteinValue P"
        binding.proteinsText.text = proteinsText
        val carbsText = "$carbValue C"
        binding.carbsText.text = carbsText
        val context = requireContext()
        // Fat is labelled with a localised gram string, while protein and carbs use the fixed
        // letters P and C.
        val fatsText = "$fatValue ${context.getString(R.string.planner_components_g_simple)}"
        binding.fatsText.text = fatsText

        //blur the food list if user is not premium


        if (!mUserViewModel!!.isPremium && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {

            // On Android 12 and later, one RenderEffect blurs the whole food container for
            // non-premium users. Older versions get the per-row fallback inside the loop below.
            val blurEffect = BlurEffectFactory.createBlurEffect()
            binding.plannerFoodsContainer.setRenderEffect(blurEffect)

        }

        // Limpia las vistas anteriores
        binding.plannerFoodsContainer.removeAllViews()

        // Dinamicamente agrega ImageTextPairLayout basados en plannerFoods
        val lastIndex = regularItemRechange.plannerFoods.lastIndex // Obtener el índice del último elemento
        // One row per food is inflated into the container, which is emptied first so reruns of
        // setupViews do not stack rows. The arrow image is hidden only on the last row.
        regularItemRechange.plannerFoods.forEachIndexed { index, plannerFood ->

            val plannerFoodsPairLayoutBindingView = ImageTextPairBinding.inflate(LayoutInflater.from(requireContext()))
            // Inflated without a parent, like the fragment's own binding, so the row's XML root
            // layout params are not applied.
            val plannerFoodsPairView = plannerFoodsPairLayoutBindingView.root



            // Establecer texto
            plannerFoodsPairLayoutBindingView.rightText.apply {
                text = plannerFood.name
                maxLines = 1
                ellipsize = TextUtils.TruncateAt.END
            }
            plannerFoodsPairLayoutBindingView.leftText.apply {
                // The portion text is HTML produced by the food for the user's unit system.
                // FROM_HTML_MODE_LEGACY requires API 24.
                val htmlText = Html.fromHtml(plannerFood.generateNumberForMainPortion(isImperialMassVolume()), Html.FROM_HTML_MODE_LEGACY)
                text = htmlText
                maxLines = 1
                ellipsize = TextUtils.TruncateAt.END
            }

            val resourceId = plannerFood.fetchResourceIconPlannerFood()
            // Establecer la imagen

            val needBlur = !mUserViewModel!!.isPremium
            if (!needBlur) {
                Glide.with(requireContext()).loadImageOrPlaceholder(
                    resourceId,
                    plannerFoodsPairLayoutBindingView.leftImage
                )
            } else {
                // Below Android 12, each row's texts are blurred instead. They are switched to a
                // software layer because BlurMaskFilter does not draw under hardware acceleration.
                // The radius is a third of the text size, so 42px text gets a 14px blur.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                    // Si necesitas un fallback para versiones anteriores
                    val radius = plannerFoodsPairLayoutBindingView.rightText.textSize / 3  // 3 es el factor de blur
                    val blurMaskFilter = BlurMaskFilter(radius, BlurMaskFilter.Blur.NORMAL)

                    // Aplicar a una vista individual

                    plannerFoodsPairLayoutBindingView.rightText.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
                    plannerFoodsPairLayoutBindingView.rightText.paint.maskFilter = blurMaskFilter

                    plannerFoodsPairLayoutBindingView.leftText.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
                    plannerFoodsPairLayoutBindingView.leftText.paint.maskFilter = blurMaskFilter
                }
                // Non-premium users get the food icon blurred through Glide on every API level, in
                // addition to any text blur.
                Glide.with(requireContext())
                    .load(resourceId)
                    .apply(RequestOptions.bitmapTransform(BlurTransformation()))
                    .into(plannerFoodsPairLayoutBindingView.leftImage)

            }

             // Ocultar la flecha en el último elemento
            plannerFoodsPairLayoutBindingView.rightImage.setVisibleIf(index != lastIndex)
            // Agrega el layout al contenedor
            binding.plannerFoodsContainer.addView(plannerFoodsPairView)
        }

        // Fills the 25 icons icon1 to icon25 so that each food gets a share of them. With n foods,
        // the first n groups are used. Counts per food are 25; 13 and 12; 13, 8 and 4; 8, 8, 4 and
        // 5; 8, 4, 4, 5 and 4; and six groups of 4, 4, 4, 5, 4 and 4.
        val plannerFoods = regularItemRechange.plannerFoods
        when (regularItemRechange.plannerFoods.size) {
            // With a single food, all 16 icons in the first list and all 9 in the second show that
            // food.
            1 -> {
                listOf(
                    binding.compareFood.icon1,
                    binding.compareFood.icon10,
                    binding.compareFood.icon11,
                    binding.compareFood.icon12,
                    binding.compareFood.icon13,
                    binding.compareFood.icon14,
                    binding.compareFood.icon8,
                    binding.compareFood.icon15,
                    binding.compareFood.icon16,
                    binding.compareFood.icon2,
                    binding.compareFood.icon3,
                    binding.compareFood.icon4,
                    binding.compareFood.icon5,
                    binding.compareFood.icon6,
                    binding.compareFood.icon7,
                    binding.compareFood.icon9
                ).forEach {
                    Glide.with(requireContext()).loadImageOrPlaceholder(
                        plannerFoods[0].fetchResourceIconPlannerFood(),
                        it
                    )
                }
                listOf(
                    binding.compareFood.icon17,
                    binding.compareFood.icon18,
                    binding.compareFood.icon19,
                    binding.compareFood.icon20,
                    binding.compareFood.icon21,
                    binding.compareFood.icon22,
                    binding.compareFood.icon23,
                    binding.compareFood.icon24,
                    binding.compareFood.icon25
                ).forEach {
                    Glide.with(requireContext()).loadImageOrPlaceholder(
                        plannerFoods[0].fetchResourceIconPlannerFood(),
                        it
                    )
                }
            }
            // With two foods, the alternating positions go to food 0 (13 icons) and the rest to
            // food 1 (12 icons).
            2 -> {
                listOf(
                    binding.compareFood.icon1,
                    binding.compareFood.icon11,
                    binding.compareFood.icon14,
                    binding.compareFood.icon15,
                    binding.compareFood.icon16,
                    binding.compareFood.icon3,
                    binding.compareFood.icon6,
                    binding.compareFood.icon9,
                    binding.compareFood.icon17,
                    binding.compareFood.icon19,
                    binding.compareFood.icon21,
                    binding.compareFood.icon23,
                    binding.compareFood.icon25
                ).forEach {
                    Glide.with(requireContext()).loadImageOrPlaceholder(
                        plannerFoods[0].fetchResourceIconPlannerFood(),
                        it
                    )
                }
                listOf(
                    binding.compareFood.icon10,
                    binding.compareFood.icon12,
                    binding.compareFood.icon13,
                    binding.compareFood.icon8,
                    binding.compareFood.icon2,
                    binding.compareFood.icon4,
                    binding.compareFood.icon5,
                    binding.compareFood.icon7,
                    binding.compareFood.icon18,
                    binding.compareFood.icon20,
                    binding.compareFood.icon22,
                    binding.compareFood.icon24
                ).forEach {
                    Glide.with(requireContext()).loadImageOrPlaceholder(
                        plannerFoods[1].fetchResourceIconPlannerFood(),
                        it
                    )
                }
            }
            // With three foods, food 1 keeps 8 of its two-food icons, and the other 4 (icon18 to
            // icon24 even) pass to food 2.
            3 -> {
                listOf(
                    binding.compareFood.icon1,
                    binding.compareFood.icon11,
                    binding.compareFood.icon14,
                    binding.compareFood.icon15,
                    binding.compareFood.icon16,
                    binding.compareFood.icon3,
                    binding.compareFood.icon6,
                    binding.compareFood.icon9,
                    binding.compareFood.icon17,
                    binding.compareFood.icon19,
                    binding.compareFood.icon21,
                    binding.compareFood.icon23,
                    binding.compareFood.icon25
                ).forEach {
                    Glide.with(requireContext()).loadImageOrPlaceholder(
                        plannerFoods[0].fetchResourceIconPlannerFood(),
                        it
                    )
                }
                listOf(
                    binding.compareFood.icon10,
                    binding.compareFood.icon12,
                    binding.compareFood.icon13,
                    binding.compareFood.icon8,
                    binding.compareFood.icon2,
                    binding.compareFood.icon4,
                    binding.compareFood.icon5,
                    binding.compareFood.icon7
                ).forEach {
                    Glide.with(requireContext()).loadImageOrPlaceholder(
                        plannerFoods[1].fetchResourceIconPlannerFood(),
                        it
                    )
                }
                listOf(
                    binding.compareFood.icon18,
                    binding.compareFood.icon20,
                    binding.compareFood.icon22,
                    binding.compareFood.icon24
                ).forEach {
                    Glide.with(requireContext()).loadImageOrPlaceholder(
                        plannerFoods[2].fetchResourceIconPlannerFood(),
                        it
                    )
                }

            }
            // With four foods, food 0's five odd icons from icon17 to icon25 move to food 3, which
            // leaves food 0 with 8.
            4 -> {
                listOf(
                    binding.compareFood.icon1,
                    binding.compareFood.icon11,
                    binding.compareFood.icon14,
                    binding.compareFood.icon15,
                    binding.compareFood.icon16,
                    binding.compareFood.icon3,
                    binding.compareFood.icon6,
                    binding.compareFood.icon9
                ).forEach {
                    Glide.with(requireContext()).loadImageOrPlaceholder(
                        plannerFoods[0].fetchResourceIconPlannerFood(),
                        it
                    )
                }

                listOf(
                    binding.compareFood.icon10,
                    binding.compareFood.icon12,
                    binding.compareFood.icon13,
                    binding.compareFood.icon8,
                    binding.compareFood.icon2,
                    binding.compareFood.icon4,
                    binding.compareFood.icon5,
                    binding.compareFood.icon7
                ).forEach {
                    Glide.with(requireContext()).loadImageOrPlaceholder(
                        plannerFoods[1].fetchResourceIconPlannerFood(),
                        it
                    )
                }

                listOf(
                    binding.compareFood.icon18,
                    binding.compareFood.icon20,
                    binding.compareFood.icon22,
                    binding.compareFood.icon24
                ).forEach {
                    Glide.with(requireContext()).loadImageOrPlaceholder(
                        plannerFoods[2].fetchResourceIconPlannerFood(),
                        it
                    )
                }

                listOf(
                    binding.compareFood.icon17,
                    binding.compareFood.icon19,
                    binding.compareFood.icon21,
                    binding.compareFood.icon23,
                    binding.compareFood.icon25
                ).forEach {
                    Glide.with(requireContext()).loadImageOrPlaceholder(
                        plannerFoods[3].fetchResourceIconPlannerFood(),
                        it
                    )
                }
            }
            // With five foods, food 1 gives up icon13, icon8, icon2 and icon4 to food 4. The
            // groups are 8, 4, 4, 5 and 4.
            5 -> {
                listOf(
                    binding.compareFood.icon1,
                    binding.compareFood.icon11,
                    binding.compareFood.icon14,
                    binding.compareFood.icon15,
                    binding.compareFood.icon16,
                    binding.compareFood.icon3,
                    binding.compareFood.icon6,
                    binding.compareFood.icon9
                ).forEach {
                    Glide.with(requireContext()).loadImageOrPlaceholder(
                        plannerFoods[0].fetchResourceIconPlannerFood(),
                        it
                    )
                }
                listOf(
                    binding.compareFood.icon10,
                    binding.compareFood.icon12,
                    binding.compareFood.icon5,
                    binding.compareFood.icon7
                ).forEach {
                    Glide.with(requireContext()).loadImageOrPlaceholder(
                        plannerFoods[1].fetchResourceIconPlannerFood(),
                        it
                    )
                }
                listOf(
                    binding.compareFood.icon18,
                    binding.compareFood.icon20,
                    binding.compareFood.icon22,
                    binding.compareFood.icon24
                ).forEach {
                    Glide.with(requireContext()).loadImageOrPlaceholder(
                        plannerFoods[2].fetchResourceIconPlannerFood(),
                        it
                    )
                }
                listOf(
                    binding.compareFood.icon17,
                    binding.compareFood.icon19,
                    binding.compareFood.icon21,
                    binding.compareFood.icon23,
                    binding.compareFood.icon25
                ).forEach {
                    Glide.with(requireContext()).loadImageOrPlaceholder(
                        plannerFoods[3].fetchResourceIconPlannerFood(),
                        it
                    )
                }

                listOf(
                    binding.compareFood.icon13,
                    binding.compareFood.icon8,
                    binding.compareFood.icon2,
                    binding.compareFood.icon4
                ).forEach {
                    Glide.with(requireContext()).loadImageOrPlaceholder(
                        plannerFoods[4].fetchResourceIconPlannerFood(),
                        it
                    )
                }
            }
            // With six foods, food 0 gives up icon11, icon15, icon3 and icon9 to food 5, which
            // leaves every group at 4 except food 3's five.
            6 -> {
                listOf(
                    binding.compareFood.icon1,
                    binding.compareFood.icon14,
                    binding.compareFood.icon16,
                    binding.compareFood.icon6

                ).forEach {
                    Glide.with(requireContext()).loadImageOrPlaceholder(
                        plannerFoods[0].fetchResourceIconPlannerFood(),
                        it
                    )
                }
                listOf(
                    binding.compareFood.icon10,
                    binding.compareFood.icon12,
                    binding.compareFood.icon5,
                    binding.compareFood.icon7
                ).forEach {
                    Glide.with(requireContext()).loadImageOrPlaceholder(
                        plannerFoods[1].fetchResourceIconPlannerFood(),
                        it
                    )
                }
                listOf(
                    binding.compareFood.icon18,
                    binding.compareFood.icon20,
                    binding.compareFood.icon22,
                    binding.compareFood.icon24
                ).forEach {
                    Glide.with(requireContext()).loadImageOrPlaceholder(
                        plannerFoods[2].fetchResourceIconPlannerFood(),
                        it
                    )
                }
                listOf(
                    binding.compareFood.icon17,
                    binding.compareFood.icon19,
                    binding.compareFood.icon21,
                    binding.compareFood.icon23,
                    binding.compareFood.icon25
                ).forEach {
                    Glide.with(requireContext()).loadImageOrPlaceholder(
                        plannerFoods[3].fetchResourceIconPlannerFood(),
                        it
                    )
                }

                listOf(
                    binding.compareFood.icon13,
                    binding.compareFood.icon8,
                    binding.compareFood.icon2,
                    binding.compareFood.icon4
                ).forEach {
                    Glide.with(requireContext()).loadImageOrPlaceholder(
                        plannerFoods[4].fetchResourceIconPlannerFood(),
                        it
                    )
                }
                listOf(
                    binding.compareFood.icon11,
                    binding.compareFood.icon15,
                    binding.compareFood.icon3,
                    binding.compareFood.icon9
                ).forEach {
                    Glide.with(requireContext()).loadImageOrPlaceholder(
                        plannerFoods[5].fetchResourceIconPlannerFood(),
                        it
                    )
                }
            }
            else -> {
                // With seven or more foods, the six-food layout is reused with the first six foods
                // only. An empty meal loads no icons, so the mosaic keeps whatever it already
                // showed.
                if (regularItemRechange.plannerFoods.isNotEmpty()) {
                    listOf(
                        binding.compareFood.icon1,
                        binding.compareFood.icon14,
                        binding.compareFood.icon16,
                        binding.compareFood.icon6
                    ).forEach {
                        Glide.with(requireContext()).loadImageOrPlaceholder(
                            plannerFoods[0].fetchResourceIconPlannerFood(),
                            it
                        )
                    }
                    listOf(
                        binding.compareFood.icon10,
                        binding.compareFood.icon12,
                        binding.compareFood.icon5,
                        binding.compareFood.icon7
                    ).forEach {
                        Glide.with(requireContext()).loadImageOrPlaceholder(
                            plannerFoods[1].fetchResourceIconPlannerFood(),
                            it
                        )
                    }
                    listOf(
                        binding.compareFood.icon18,
                        binding.compareFood.icon20,
                        binding.compareFood.icon22,
                        binding.compareFood.icon24
                    ).forEach {
                        Glide.with(requireContext()).loadImageOrPlaceholder(
                            plannerFoods[2].fetchResourceIconPlannerFood(),
                            it
                        )
                    }
                    listOf(
                        binding.compareFood.icon17,
                        binding.compareFood.icon19,
                        binding.compareFood.icon21,
                        binding.compareFood.icon23,
                        binding.compareFood.icon25
                    ).forEach {
                        Glide.with(requireContext()).loadImageOrPlaceholder(
                            plannerFoods[3].fetchResourceIconPlannerFood(),
                            it
                        )
                    }
                    listOf(
                        binding.compareFood.icon13,
                        binding.compareFood.icon8,
                        binding.compareFood.icon2,
                        binding.compareFood.icon4
                    ).forEach {
                        Glide.with(requireContext()).loadImageOrPlaceholder(
                            plannerFoods[4].fetchResourceIconPlannerFood(),
                            it
                        )
                    }
                    listOf(
                        binding.compareFood.icon11,
                        binding.compareFood.icon15,
                        binding.compareFood.icon3,
                        binding.compareFood.icon9
                    ).forEach {
                        Glide.with(requireContext()).loadImageOrPlaceholder(
                            plannerFoods[5].fetchResourceIconPlannerFood(),
                            it
                        )
                    }
                }
            }
        }


        // The label is formatted with the meal type's localised name. Both !! reads throw if
        // selectedMeal holds no value.
        binding.button.text = getString(R.string.button_add_meal, foodViewModel.selectedMeal.value!!.mealTypeModel.fetchMealNameWithSelectedLanguage(requireContext(),mUserViewModel!!,foodViewModel.selectedMeal.value!!.mealTypeModel.id))

    }

    /**
     * Every listener is debounced to 500ms and tied to this fragment's lifecycle. The food rows
     * and the mosaic both open showFoodReplacement, and the root opens a separate sheet for taps
     * the children do not consume.
     */
    override fun setupListeners() {
        binding.plannerFoodsContainer.setDebouncedClickListener(
            interval = 500L,
            lifecycleOwner = this,
            action = {
                showFoodReplacement()
            }
        )

        binding.compareFood.root.setDebouncedClickListener(
            interval = 500L,
            lifecycleOwner = this,
            action = {
                showFoodReplacement()
            }

        )

        // Adds or replaces the selected meal. When the preferences forbid repeated meals, it first
        // checks the frozen meal for a duplicate and stops there if the check fails.
        binding.button.setDebouncedClickListener(
            interval = 500L,
            lifecycleOwner = this,
            action = {
            if (!mSharedPreferences.allowRepeatedMeals) {
                // Only a frozen meal with a plannerFood is checked, against the shared dateGeneral
                // value. If there is no frozen meal or no food, the check is skipped and the add
                // proceeds.
                foodViewModel.selectedMeal.mealValueFrozen?.plannerFood?.let { plannerFood ->
                    if (!checkAddMealRecipeMeal.invoke(
                            CheckAddMeal(
                                listRegularItemMealToCheck = listOf(plannerFood),
                                mealToAddDate = foodViewModel.dateGeneral.value,
                                fromPager = true
                            )
                        )
                    ) {
                        // The snackbar names the plan number of the conflicting meal. It is
                        // skipped when planId is null.
                        foodViewModel.selectedMeal.mealValueFrozen?.planId?.let {
                            requireActivity().showSnackbar(
                                mealNumber = it.toString(),
                                context = requireContext(),
                                parentView = binding.root

                            )
                        }
                        // The frozen value is reset before returning, so the next tap starts a
                        // fresh check.
                        foodViewModel.selectedMeal.resetMealValueFrozen()
                        return@setDebouncedClickListener
                    }
                }
            }
            if (foodViewModel.selectedMeal.value?.plannerFoods?.isNotEmpty() == true) {
                //Reemplazando todo el meal
                LiveDataEventBus.post(
                    SelectedRegularItemBookmark::class.java,
                    SelectedRegularItemBookmark(
                        "replace_all",
                        rechange.objectId,
                        true,
                        ArrayList(foodViewModel.selectedMeal.value!!.plannerFoods),
                        fromPager = true
                    )
                )
            } else {

                // Reached when the selected meal is null or has no foods. Otherwise the branch
                // above posts a replace_all SelectedRegularItemBookmark carrying a copy of those
                // foods.
                LiveDataEventBus.post(
                    BottomSaveAndReplaceFood::class.java,
                    BottomSaveAndReplaceFood(rechange.objectId, bookmark = false, true)
                )
            }

            lifecycleScope.launch {
                // Runs only when the loaded user's addMealTutorial is explicitly false. A null
                // user or a null flag skips the tutorial.
                if (mUserViewModel?.currentUser?.general?.addMealTutorial == false) {
                    val messageTitle =
                        getString(R.string.added_replaced_meal)
                    // The anchor is the centre of the button's top edge in its parent's
                    // coordinates. A button at left 40 with width 300 gives x = 190.
                    val p1 = Point(
                        binding.button.left + (binding.button.width / 2),
                        binding.button.top
                    )

                    val chatBubble = ChatBubble.ChatBubbleBuilder()
                        .setText(
                            messageTitle
                        )
                        .setName("NutriCoach")
                        .setImage(R.drawable.circle_white_background)
                        .setArrowPosition(
                            ChatBubble.ArrowPosition.BOTTOM,
                            p1
                        )
                        .setWidth(200)
                    // No anchor view is passed, so the arrow uses p1. The tutorial flag is set on
                    // the in-memory user only after the bubble closes.
                    open(chatBubble, view = null) {
                        mUserViewModel?.currentUser?.general?.addMealTutorial = true
                    }

                }
            }

        }
        )

        // Premium users pick a meal type through pickerLauncher. Non-premium users either post an
        // event for the already matched bookmark or see a bubble that leads to the paywall.
        binding.bookmarkLayout.setDebouncedClickListener(
            interval = 500L,
            lifecycleOwner = this,
            action = {
            lifecycleScope.launch {
                // The !! throws if the user view model is null. The lazy premium check runs inside
                // the coroutine, at the moment of the tap.
                if (mUserViewModel!!.isPremium) {
                    val intent = Intent(requireContext(), MealTypePickerActivity::class.java)
                    pickerLauncher.launch(intent)
                } else {
                    // A bookmark already matched this food, so an event with bookmark false and a
                    // null recipeUniqueId is posted, and no paywall is shown.
                    if (selectedUniqueId != null) {
                        LiveDataEventBus.post(
                            BottomSaveAndReplaceFood::class.java,
                            BottomSaveAndReplaceFood(
                                rechange.objectId,
                                bookmark = false,
                                recipeUniqueId = null
                            )
                        )
                    } else {
                        //check condition
                        val messageTitle =
                            getString(R.string.to_use_bookmark)
                        // The anchor is a fixed point of 100,100, because the bubble is opened
                        // against bookmarkIcon below.
                        val p1 = Point(100, 100)
                        val chatBubble = ChatBubble.ChatBubbleBuilder()
                            .setText(
                                messageTitle
                            )
                            .setName("NutriCoach")
                            .setImage(R.drawable.circle_white_background)
                            .setArrowPosition(
                                ChatBubble.ArrowPosition.BOTTOM,
                                p1
                            )
                            .setWidth(250)


                        // The bubble opens through openDialogWithTimeOut, and its close callback
                        // starts the paywall.
                        openDialogWithTimeOut(
                            {
                                open(
                                    chatBubble,
                                    binding.bookmarkIcon
                                ) {

                                    // Non-premium users reach the paywall only after the bookmark
                                    // bubble closes; the source id is 0 here and 3 in
                                    // showFoodReplacement.
                                    startPayWallFromFragment(
                                        this@RechangeFoodFragment,
                                        null,
                                        { setupViews() },
                                        paywallName = "BOOKMARK_BUTTON",
                                        source = 0
                                    )
                                }
                            },
                            {}
                        )
                    }

                }
            }
        }
        )

        // Inside apply, tag resolves to the new sheet's own tag, which is null before show, so the
        // sheet is added without a tag.
        binding.root.setDebouncedClickListener(
            interval = 500L,
            lifecycleOwner = this,
            action = {
                MyBottomSheetFragment().apply {
                    show(parentFragmentManager, tag)
                }
            })

    }

    /**
     * Collectors run in the fragment's lifecycleScope but are bounded by the view lifecycle
     * through repeatOnLifecycle, so they stop when the view is destroyed. This must run once per
     * view, because it also assigns the insert observer.
     */
    override fun setupObservers() {
        lifecycleScope.launch {
            launch {
                // Collects push-notification requests while the view is at least CREATED, so a
                // request is handled even when the page is stopped.
                viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                    foodViewModel.requestPushNotification.collect {
                        pushNotificationDialog()

                    }
                }
            }

            /**
             * To change the icon in search if the item is selected
             */
            launch {
                // Restarts on every STARTED, so a returning page rereads the shared list.
                // collectLatest drops an unfinished update when a newer list arrives.
                viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    foodViewModel.selectedFoodsList.collectLatest { regularItemList ->
                        val existingBookmark = regularItemList.find {
                            // Uses the same matching rule as setupViews, so the icon and
                            // selectedUniqueId stay consistent with the initial render.
                            it is SimpleFoodsBookmark && (it.uniqueId == rechange.uniqueId || it.objectId == rechange.fetchObjectID())
                        } as SimpleFoodsBookmark?
                        val isItemSelected = existingBookmark != null
                        if (existingBookmark != null) {
                            selectedUniqueId = existingBookmark.uniqueId
                            rechange.uniqueId = existingBookmark.uniqueId
                        }
                        updateBookmarkIcon(isItemSelected)
                    }
                }
            }
        }

        /**
         *
         * To realize an animation when inserting the meal from the pager
         */
        showAnimationInsertObserver = Observer { simpleFoods ->
            if (simpleFoods is SimpleFoodsBookmark && existSelectedRegularItem(
                    foodViewModel.selectedFoodsList.value,
                    simpleFoods.objectId
                )
            ) {
                // Cleared after the first posted run, so any later run of this callback for the
                // same insert skips the haptic pulse and the animation.
                var animateOnInsert = true
                binding.root.invisibleAndBackToVisible(
                    ConstraintLayout.LayoutParams.MATCH_PARENT,
                    R.layout.draleto_recipe_insert_animation,
                    {
                        // Posts on the root while it is visible, or on the fragment's view
                        // otherwise. The safe call skips everything if the view is gone.
                        val id = if (binding.root.isVisible) binding.root else view
                        id?.post {
                            // isAdded guards against the post running after the fragment has left
                            // its host.
                            if (isAdded && animateOnInsert) {
                                binding.root.post {
                                    binding.root.performHapticFeedback(
                                        HapticFeedbackConstants.VIRTUAL_KEY,
                                        HapticFeedbackConstants.FLAG_IGNORE_VIEW_SETTING or HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING
                                    )
                                }

                                // Shows the named animation, plays it, and brings it above its
                                // siblings so the meal card does not cover it.
                                binding.rive.apply {
                                    selectAnimation("draleto_recipe_insert_animation")
                                    visible()
                                    play()
                                    bringToFront()
                                }
                            }
                            animateOnInsert = false
                        }
                    }
                )
                // When the scale animation ends, the shared insert value is cleared. The animation
                // view is then stretched to the card when the card is taller: a 600px card over a
                // 400px animation gives the animation a height of 600px.
                binding.mealLayout.invisibleAndBackToVisible(R.layout.draleto_recipe_insert_scale_animation, endAction = {
                    foodViewModel._insertObserver.value = null
                    if (binding.mealLayout.height > binding.rive.height) {
                        binding.rive.post {
                            if (isAdded) {
                                val params = binding.rive.layoutParams
                                params.height = binding.mealLayout.height
                                binding.rive.requestLayout()
                            }
                        }
                    }
                })
            }
        }
        // Registered with viewLifecycleOwner, so LiveData removes it when the view is destroyed.
        // The field was assigned just above, before this call, so the picker callback can reuse
        // it.
        foodViewModel.searchResults.observe(viewLifecycleOwner, showAnimationInsertObserver)

    }

}
