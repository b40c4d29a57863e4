/*
 * Renders one RecyclerView list that mixes meal items, recent search results, section titles, two
 * kinds of show-more toggles, a footer, blank and shimmer placeholders and a language-choice card.
 * Every row is an untyped element of displayedItems. getItemViewType maps each element to a view
 * type constant, by its class or, for a String, by its value. onCreateViewHolder inflates the
 * matching binding and holder, and onBindViewHolder fills that holder from the same element.
 * Display preferences (energy unit, kilojoule switch, portion flag) and the recipe name formatter
 * are read lazily once and shared by every bound row. Taps change adapter flags or displayedItems
 * and then notify the RecyclerView.
 */
package app.adapters.viewholders

import android.annotation.SuppressLint
import android.content.Context
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.database.coroutines.DatabaseFragmentLambda
import app.database.coroutines.DatabaseViewModel
import app.migrations.AppPreferences
import app.notifications4.RecipeNameFormatter
import app.notifications4.dpToPx
import app.notifications4.setVisibleOrGone
import app.profile.fragments.ChooseYourLanguageCard
import app.sync3.AnalyticsLogger
import app.ui.binding.BannerBinding
import app.ui.binding.ComposeContentBinding
import app.ui.expand.AnimationBinding
import app.ui.images.ImageLoaders
import app.databinding.FragmentBinding
import app.ui.spacer.SpacerBinding
import androidx.viewbinding.ViewBindings
import com.bumptech.glide.Glide
import com.facebook.shimmer.ShimmerFrameLayout
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems.MealItem
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems.QuickItem
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Food
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Recipe
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.DatabaseFragment
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.dataclass.ChooseYourLanguageItem
import kotlin.math.roundToInt

/**
 * Three DatabaseFragment references go to different holders: databaseFragment to meal item rows,
 * searchFragment to search result rows and recentFragment to the footer. The AppPreferences
 * parameter is not kept as a property. Only the lazy initializers below capture and read it.
 */
class MealItemAdapter2(
    val context: Context,
    var user: User,
    val databaseFragment: DatabaseFragment,
    val country: String,
    val recentFragment: DatabaseFragment,
    sharedPreferencesDraleto: AppPreferences,
    val firebaseAnalyticManager: AnalyticsLogger,
    val databaseViewModel: DatabaseViewModel,
    val searchFragment: DatabaseFragment,
    val mealItemListener: DatabaseFragmentLambda,

    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Base row count used by getLanguageItemCount. It gives 15 without a language card in allItems
     * and 16 with one.
     */
    val initialVisibleCount = 15
    var isSearching = false
    /**
     * Flipped by the footer's fourth click target (FooterClickListener kind 3). When true, the
     * footer bind hides the footer's title and subtitle.
     */
    var isFooterCollapsed = false
    var searchQuery: String? = null
    /**
     * Chooses the show-more row's label resource and arrow rotation (180 degrees when true, 0 when
     * false). A tap on that row flips it and rebinds only that row.
     */
    var isShowMoreExpanded = false

    /**
     * The integer constants are the view types returned by getItemViewType and switched on in
     * onCreateViewHolder and onBindViewHolder. The three strings are sentinel elements placed in
     * displayedItems to mark the footer, blank spacer and show-more rows. `when` matches them by
     * equality, not by identity.
     */
    companion object {
        const val VIEW_TYPE_LANGUAGE         = 0
        const val VIEW_TYPE_MEAL_ITEM        = 1
        const val VIEW_TYPE_FOOTER          = 2
        const val VIEW_TYPE_SHOW_MORE       = 3
        const val VIEW_TYPE_LOADING         = 4
        const val VIEW_TYPE_SECTION_TITLE   = 5
        const val VIEW_TYPE_SEARCH_RESULT   = 6
        const val VIEW_TYPE_SHOW_MORE_RECENT = 7
        const val VIEW_TYPE_SEARCH_LOADING = 8
        const val FOOTER      = "footer"
        const val FOOTER_BLANK_SPACE         = "footerBlank"
        private const val    SHOW_MORE    = "show_more"
    }


    /**
     * Searched for a ChooseYourLanguageItem by getLanguageItemCount. removeLanguageItem and
     * clearAll change it together with displayedItems, but no row is bound from it.
     */
    val allItems = ArrayList<Any>()
    /**
     * The only source for getItemCount, getItemViewType and onBindViewHolder. Any change to it
     * must be followed by a notify call so the RecyclerView stays consistent.
     */
    val displayedItems = ArrayList<Any>()

    /**
     * Instance copies of the companion keys, so getItemViewType can match a String row through
     * this adapter.
     */
    val footerKey = FOOTER
    val footerBlankKey = FOOTER_BLANK_SPACE
    val showMoreKey = SHOW_MORE
    var isLoading = false

    /** The show-more click's names (ClickHandler): whether all rows show ([isShowMoreExpanded]). */
    var isExpanded: Boolean
        get() = isShowMoreExpanded
        set(value) { isShowMoreExpanded = value }

    /** Whether the rows were ever expanded. */
    var hasExpanded = false

    /** The rows shown while collapsed ([getLanguageItemCount]). */
    fun collapsedItemCount(): Int = getLanguageItemCount()

    /** The show-more row that follows the expanded rows and collapses them again. */
    val collapseItem: Any get() = showMoreKey

    /**
     * Built from the context the first time a Recipe search result is bound, then reused for every
     * later recipe title.
     */
    private val userLanguageLazy: Lazy<RecipeNameFormatter> = lazy {
        RecipeNameFormatter.forLanguage(context)
    }
    /**
     * A delegated lazy, so reading unitLazy yields the fetched value itself. Each energy line
     * interpolates it after the rounded number, for example 250 followed by a space and this unit.
     */
    private val unitLazy by lazy {
        sharedPreferencesDraleto.fetchEnergetic(
            country,
            context
        ) // Fetch unit information lazily
    }
    /**
     * Kept as a Lazy object rather than a delegate, so binds read `.value`. When it is true,
     * calories pass through UnitConverter.caloriesToKilojoules before rounding. When it is false,
     * they are rounded as stored; for example 99.5 becomes 100 because roundToInt rounds halves
     * up.
     */
    private val isCaloriesDisplayLazy = lazy {
        sharedPreferencesDraleto.fetchEnergeticForMealItem()
    }

    /**
     * The boolean from hasMealItemsBeenChanged is fetched once and passed to every
     * generateNumberForMainPortion call. Preference changes made after the first bind are not seen
     * by this adapter instance.
     */
    private val isFavoriteLazy = lazy{
        sharedPreferencesDraleto.hasMealItemsBeenChanged()
    }


    val viewTypeCount = 5

    /** The analytics logger the rows log their taps through. */
    val analyticsManager: AnalyticsLogger get() = firebaseAnalyticManager


    /**
     * Adds one to initialVisibleCount when allItems holds at least one language card. Any number
     * of such cards still adds only one, so the result is 15 or 16.
     */
    fun getLanguageItemCount(): Int {
        var count = initialVisibleCount
        if (allItems.any { it is ChooseYourLanguageItem }) {
            count++
        }
        return count
    }

    /**
     * Precondition: a ChooseYourLanguageItem must be present in both lists, because indexOfFirst
     * returns -1 when none is found and removeAt(-1) throws. Each list is searched separately. The
     * removal is announced at the allItems index, so both lists are expected to hold the card at
     * the same position.
     */
    fun removeLanguageItem() {
        val languageItemIndex = allItems.indexOfFirst { it is ChooseYourLanguageItem }
        allItems.removeAt(languageItemIndex)
        val languageItemIndex2 = displayedItems.indexOfFirst { it is ChooseYourLanguageItem }
        displayedItems.removeAt(languageItemIndex2)
        notifyItemRemoved(languageItemIndex)
    }

    /**
     * Class checks run in order, so a MealItem maps to VIEW_TYPE_MEAL_ITEM before any other test.
     * A String maps by value to the blank, footer or show-more type. Any other string or class
     * yields -1, which onCreateViewHolder sends to its fallback meal-item holder and
     * onBindViewHolder leaves unbound.
     */
    override fun getItemViewType(position: Int): Int {
        return when (val item = displayedItems[position]) {
            is MealItem                   -> VIEW_TYPE_MEAL_ITEM
            is SearchRecentMealItem       -> VIEW_TYPE_SEARCH_RESULT
            is SearchSectionTitle         -> VIEW_TYPE_SECTION_TITLE
            is ShowMoreRecentMealItems    -> VIEW_TYPE_SHOW_MORE_RECENT
            is SearchDatabaseLoadingItem  -> VIEW_TYPE_SEARCH_LOADING
            is ChooseYourLanguageItem     -> VIEW_TYPE_LANGUAGE  // Asegúrate de que es un tipo de ítem válido
            is String                     ->
                when (item) {
                    footerBlankKey -> VIEW_TYPE_LOADING
                    footerKey        -> VIEW_TYPE_FOOTER
                    showMoreKey      -> VIEW_TYPE_SHOW_MORE
                    else             -> -1  // Manejar cualquier otro string
                }
            else                     -> -1  // Asegúrate de manejar cualquier otro tipo de ítem
        }
    }


    // Collapses the recent items shown before the "show more" entry and resets its visible count
    fun replaceWithShowMore(
        list: ArrayList<Any>,
        showMoreIndex: Int,
        show: ShowMoreRecentMealItems
    ): Int = list.replaceWithShowMore(showMoreIndex, show)


    override fun getItemCount(): Int {
        return displayedItems.size
    }

    /**
     * SetTextI18n is suppressed because energy lines are built by string concatenation. Most
     * branches read flags through the holder's own adapter field, and onCreateViewHolder passes
     * this adapter as that field.
     */
    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Uses the type recorded on the holder at creation instead of recomputing it from
        // displayedItems, so the cast in each branch matches the holder class that
        // onCreateViewHolder made.
        val  viewType = holder.getItemViewType()
        val items = displayedItems

        when (viewType) {
            // setContent is called on every bind, so the card recomposes with the element now at
            // this position and the holder's adapter as its owner.
            VIEW_TYPE_LANGUAGE -> {
                val languageHolder = holder as BindingViewHolder
                val item = items[position] as ChooseYourLanguageItem
                val composeView: ComposeView = languageHolder.binding.composeView
                val owner = languageHolder.adapter
                composeView.setContent {
                    ChooseYourLanguageCard(item, owner)
                }
            }
            // Root insets of 10 dp horizontally and 2 dp vertically, plus zero image padding, are
            // reapplied on every bind. A recycled holder therefore always shows the same spacing
            // whatever it showed before.
            VIEW_TYPE_MEAL_ITEM -> {
                val mealItemHolder = holder as FoodItemViewHolder
                val item = items[position] as MealItem
                mealItemHolder.item = item
                val horizontalPadding = dpToPx(10)
                val verticalPadding = dpToPx(2)
                val binding = mealItemHolder.binding
                (binding.root as ConstraintLayout).setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
                val image = binding.image as ImageView
                image.setPadding(0, 0, 0, 0)
                val energy = binding.energy as TextView
                val portion = binding.portion as TextView
                val subtitle = binding.subtitle as TextView
                val title = binding.title as TextView
                val adapter = mealItemHolder.adapter
                val itemContext = adapter.context
                // A Food row has a one-line title. Its brand subtitle appears only when the brand
                // is non-empty: an empty brand hides the subtitle view but still assigns its text.
                if (item is Food) {
                    title.maxLines = 1
                    title.text = item.name
                    setVisibleOrGone(subtitle, item.brand.isNotEmpty())
                    subtitle.text = item.brand
                    setVisibleOrGone(portion, true)
                    portion.text = Html.fromHtml(item.generateNumberForMainPortion(adapter.isFavoriteLazy.value), 0)
                    image.setImageResource(item.fetchIconResourceCategoryV2(itemContext))
                    // Calories come from the calculated nutrition label and are converted to
                    // kilojoules first only when the lazy flag is set. The rounding is done last.
                    val calories = if (adapter.isCaloriesDisplayLazy.value) {
                        app.util.UnitConverter.caloriesToKilojoules(item.fetchNutritionLabelCalculated().calories).roundToInt()
                    } else {
                        item.fetchNutritionLabelCalculated().calories.roundToInt()
                    }
                    energy.text = "$calories ${adapter.unitLazy}"
                    // A favorite shows no trailing drawable. A non-favorite gets the end drawable
                    // only when isVerified is exactly true, so null counts as not verified.
                    if (item.isFavorite) {
                        title.setCompoundDrawables(null, null, null, null)
                    } else if (item.isVerified == true) {
                        title.setCompoundDrawablesWithIntrinsicBounds(0, 0, 2131232930, 0)
                    } else {
                        title.setCompoundDrawables(null, null, null, null)
                    }
                } else if (item is Recipe) {
                    title.maxLines = 2
                    title.text = item.name
                    setVisibleOrGone(subtitle, true)
                    subtitle.text = itemContext.getString(2132082717)
                    setVisibleOrGone(portion, true)
                    if (item.isFavorite) {
                        title.setCompoundDrawables(null, null, null, null)
                    } else if (!item.isCreatedByUser && !item.isGeneratedByAI && !item.isBelderiaRecipe) {
                        title.setCompoundDrawablesWithIntrinsicBounds(0, 0, 2131232930, 0)
                    } else {
                        title.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                    }
                    // A non-empty picture URL is loaded through Glide into the image. A null or
                    // empty URL falls back to the recipe's category icon resource.
                    val pictureUrl = item.fetchRealPictureURL()
                    if (!pictureUrl.isNullOrEmpty()) {
                        Glide.with(itemContext).load(pictureUrl).p(2131232391).g(2131232391)
                            .E(l7.h_2(), l7.x_2()).into(image)
                    } else {
                        image.setImageResource(item.fetchIconCategoryResourceName())
                    }
                    portion.text = Html.fromHtml(item.generateNumberForMainPortion(adapter.isFavoriteLazy.value), 0)
                    // The recipe's foods are recomputed for its serving and number of servings.
                    // Those foods are then passed to the nutrition label, so the energy reflects
                    // the recipe as portioned.
                    val foods = item.updatingFoodValuesByRecipeServingAndNumberOfServings()
                    val calories = if (adapter.isCaloriesDisplayLazy.value) {
                        app.util.UnitConverter.caloriesToKilojoules(item.fetchNutritionLabelCalculated(foods).calories).roundToInt()
                    } else {
                        item.fetchNutritionLabelCalculated(foods).calories.roundToInt()
                    }
                    energy.text = "$calories ${adapter.unitLazy}"
                } else if (item is QuickItem) {
                    title.maxLines = 2
                    var name = item.name
                    if (name.isEmpty()) {
                        name = itemContext.getString(2132087002)
                    }
                    title.text = name
                    setVisibleOrGone(subtitle, false)
                    setVisibleOrGone(portion, false)
                    val calories = if (adapter.isCaloriesDisplayLazy.value) {
                        app.util.UnitConverter.caloriesToKilojoules(item.calories).roundToInt()
                    } else {
                        item.calories.roundToInt()
                    }
                    energy.text = "$calories ${adapter.unitLazy}"
                    ImageLoaders.loadInto(2131232093, Glide.with(itemContext), image)
                }
            }
            // The energy container is always made visible, while the title and subtitle follow
            // isFooterCollapsed. Each bind attaches four new FooterClickListener instances with
            // kinds 0 to 3. Each listener keeps its own last-click time, so a rebind starts the
            // debounce afresh.
            VIEW_TYPE_FOOTER -> {
                val footerHolder = holder as FooterViewHolder
                val binding = footerHolder.binding
                setVisibleOrGone(binding.energy as LinearLayout, true)
                val adapter = footerHolder.adapter
                setVisibleOrGone(binding.subtitle as TextView, !adapter.isFooterCollapsed)
                val title = binding.title as TextView
                setVisibleOrGone(title, !adapter.isFooterCollapsed)
                title.text = adapter.context.getString(2132083771)
                (binding.header as LinearLayout).setOnClickListener(FooterClickListener(footerHolder, 0))
                (binding.image as LinearLayout).setOnClickListener(FooterClickListener(footerHolder, 1))
                (binding.energy as LinearLayout).setOnClickListener(FooterClickListener(footerHolder, 2))
                (binding.portion as LinearLayout).setOnClickListener(FooterClickListener(footerHolder, 3))
            }
            // The blank spacer row carries no data; the cast only checks that the holder has the
            // expected class.
            VIEW_TYPE_LOADING -> {
                holder as ItemViewHolder
            }
            // Label and arrow follow isShowMoreExpanded. The tap flips the flag and rebinds this
            // single row. displayedItems is not changed by this branch.
            VIEW_TYPE_SHOW_MORE -> {
                val showMoreHolder = holder as OwnedConstraintViewHolder
                val binding = showMoreHolder.binding
                val adapter = showMoreHolder.adapter
                (binding.label as AppCompatTextView).setText(if (adapter.isShowMoreExpanded) 2132083778 else 2132083779)
                (binding.arrow as ImageView).rotation = if (adapter.isShowMoreExpanded) 180.0f else 0.0f
                (binding.container as LinearLayout).setOnClickListener {
                    adapter.isShowMoreExpanded = !adapter.isShowMoreExpanded
                    adapter.notifyItemChanged(showMoreHolder.bindingAdapterPosition)
                }
            }
            // Copies the SearchSectionTitle's text into the title view of the manually built
            // banner binding.
            VIEW_TYPE_SECTION_TITLE -> {
                val sectionTitleHolder = holder as LayoutBindingViewHolder
                val item = items[position] as SearchSectionTitle
                (sectionTitleHolder.binding.title as TextView).text = item.title
            }
            // Uses the same layout and padding as a meal row, with different rules. A Food gets
            // the end drawable when verified and neither AI-generated nor user-created, and
            // favorites are not considered. A Recipe title goes through the RecipeNameFormatter
            // and its subtitle is hidden.
            VIEW_TYPE_SEARCH_RESULT -> {
                val searchResultHolder = holder as MealItemViewHolder2
                val item = items[position] as SearchRecentMealItem
                val mealItem = item.item
                searchResultHolder.item = mealItem
                val horizontalPadding = dpToPx(10)
                val verticalPadding = dpToPx(2)
                val binding = searchResultHolder.binding
                (binding.root as ConstraintLayout).setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
                val image = binding.image as ImageView
                image.setPadding(0, 0, 0, 0)
                val energy = binding.energy as TextView
                val subtitle = binding.subtitle as TextView
                val portion = binding.portion as TextView
                val title = binding.title as TextView
                val adapter = searchResultHolder.adapter
                val itemContext = adapter.context
                if (mealItem is Food) {
                    title.maxLines = 1
                    title.text = mealItem.name
                    setVisibleOrGone(subtitle, mealItem.brand.isNotEmpty())
                    subtitle.text = mealItem.brand
                    setVisibleOrGone(portion, true)
                    portion.text = Html.fromHtml(mealItem.generateNumberForMainPortion(adapter.isFavoriteLazy.value), 0)
                    image.setImageResource(mealItem.fetchIconResourceCategoryV2(itemContext))
                    val calories = if (adapter.isCaloriesDisplayLazy.value) {
                        app.util.UnitConverter.caloriesToKilojoules(mealItem.fetchNutritionLabelCalculated().calories).roundToInt()
                    } else {
                        mealItem.fetchNutritionLabelCalculated().calories.roundToInt()
                    }
                    energy.text = "$calories ${adapter.unitLazy}"
                    // isVerified must be exactly true, and both creation flags must be false, for
                    // the trailing drawable to appear. Otherwise all compound drawables are
                    // cleared.
                    if (mealItem.isVerified == true && !mealItem.isGeneratedByAI && !mealItem.isCreatedByUser) {
                        title.setCompoundDrawablesWithIntrinsicBounds(0, 0, 2131232930, 0)
                    } else {
                        title.setCompoundDrawables(null, null, null, null)
                    }
                } else if (mealItem is Recipe) {
                    title.maxLines = 2
                    // First use here creates the formatter from the context. Later recipe rows
                    // reuse the same instance.
                    val formatter = adapter.userLanguageLazy.value
                    title.text = RecipeNameFormatter.formatName(mealItem.name, formatter)
                    setVisibleOrGone(subtitle, false)
                    setVisibleOrGone(portion, true)
                    portion.text = Html.fromHtml(mealItem.generateNumberForMainPortion(adapter.isFavoriteLazy.value), 0)
                    val pictureUrl = mealItem.fetchRealPictureURL()
                    if (!pictureUrl.isNullOrEmpty()) {
                        Glide.with(itemContext).load(pictureUrl).p(2131232391).g(2131232391)
                            .E(l7.h_2(), l7.x_2()).into(image)
                    } else {
                        image.setImageResource(mealItem.fetchIconCategoryResourceName())
                    }
                    val foods = mealItem.updatingFoodValuesByRecipeServingAndNumberOfServings()
                    val calories = if (adapter.isCaloriesDisplayLazy.value) {
                        app.util.UnitConverter.caloriesToKilojoules(mealItem.fetchNutritionLabelCalculated(foods).calories).roundToInt()
                    } else {
                        mealItem.fetchNutritionLabelCalculated(foods).calories.roundToInt()
                    }
                    energy.text = "$calories ${adapter.unitLazy}"
                    // Unlike the meal-item branch, favorites are not checked, so a favorite recipe
                    // that meets the three false flags still shows the end drawable.
                    if (!mealItem.isCreatedByUser && !mealItem.isGeneratedByAI && !mealItem.isBelderiaRecipe) {
                        title.setCompoundDrawablesWithIntrinsicBounds(0, 0, 2131232930, 0)
                    } else {
                        title.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                    }
                } else if (mealItem is QuickItem) {
                    title.maxLines = 2
                    var name = mealItem.name
                    if (name.isEmpty()) {
                        name = itemContext.getString(2132087002)
                    }
                    title.text = name
                    setVisibleOrGone(subtitle, false)
                    setVisibleOrGone(portion, false)
                    val calories = if (adapter.isCaloriesDisplayLazy.value) {
                        app.util.UnitConverter.caloriesToKilojoules(mealItem.calories).roundToInt()
                    } else {
                        mealItem.calories.roundToInt()
                    }
                    energy.text = "$calories ${adapter.unitLazy}"
                    ImageLoaders.loadInto(2131232093, Glide.with(itemContext), image)
                }
            }
            // The row counts as expanded when visibleItemsCount is at least items.size; that
            // choice sets both the label resource and the arrow rotation.
            VIEW_TYPE_SHOW_MORE_RECENT -> {
                val showMoreRecentHolder = holder as ConstraintOwnerViewHolder
                val show = items[position] as ShowMoreRecentMealItems
                val binding = showMoreRecentHolder.binding
                (binding.label as AppCompatTextView).setText(
                    if (show.visibleItemsCount >= show.items.size) 2132083778 else 2132083779
                )
                (binding.arrow as ImageView).rotation = if (show.visibleItemsCount >= show.items.size) 180.0f else 0.0f
                val adapter = showMoreRecentHolder.adapter
                (binding.container as LinearLayout).setOnClickListener {
                    val showPosition = showMoreRecentHolder.bindingAdapterPosition
                    // The holder has no adapter position while it is detached or a layout is
                    // pending, so the tap is ignored rather than editing the list at -1.
                    if (showPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                    if (show.visibleItemsCount >= show.items.size) {
                        adapter.replaceWithShowMore(adapter.displayedItems, showPosition, show)
                    } else {
                        // Every element of show.items must be a MealItem, or this cast throws.
                        val recentItems = show.items.map { SearchRecentMealItem(it as MealItem) }
                        adapter.displayedItems.addAll(showPosition, recentItems)
                        adapter.displayedItems[showPosition + recentItems.size] =
                            show.copy(visibleItemsCount = recentItems.size)
                    }
                    // A full refresh is sent because the number of inserted or removed rows varies
                    // with the group.
                    adapter.notifyDataSetChanged()
                }
            }
            // The shimmer placeholder is static, so there is nothing to bind.
            VIEW_TYPE_SEARCH_LOADING -> {
            }
            else -> {
            }
        }
    }


    /**
     * Clears any pending or finished Glide load on the image of both meal-row holder kinds.
     * Without this, a late load could appear on a view that now shows another item.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        when (holder) {
            is MealItemViewHolder2 -> {
                // Clear the ImageView when it's recycled.
                Glide.with(holder.adapter.context).clear(holder.binding.image as ImageView)
            }

            is FoodItemViewHolder -> {
                // Clear the ImageView when it's recycled.
                Glide.with(holder.adapter.context).clear(holder.binding.image as ImageView)

            }
        }
    }


    @SuppressLint("RestrictedApi")
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        return when (viewType) {

            // Meal rows and search results share FragmentBinding but use different holder classes.
            // These receive databaseFragment and searchFragment respectively.
            VIEW_TYPE_MEAL_ITEM -> {
                val binding =
                    FragmentBinding.inflate(LayoutInflater.from(context), parent)
                FoodItemViewHolder(this, binding, databaseFragment)
            }
            VIEW_TYPE_SEARCH_RESULT -> {
                val binding =
                    FragmentBinding.inflate(LayoutInflater.from(context), parent)
                MealItemViewHolder2(this, binding, searchFragment)
            }

            // The binding is assembled by hand. The textView child is looked up, and a missing
            // child fails fast with an exception naming the resource id.
            VIEW_TYPE_SECTION_TITLE -> {
                val itemView = LayoutInflater.from(context)
                    .inflate(R.layout.layout_shimmer_placeholder_loading, parent, false)

                val textTitle = ViewBindings.findChildViewById(itemView, R.id.textView) as TextView?
                if (textTitle == null) {
                    val name1 = itemView.resources.getResourceName(R.id.textView)
                    throw NullPointerException("Missing required view with ID: $name1")
                }

                val binding = BannerBinding(itemView as ConstraintLayout, textTitle)

                LayoutBindingViewHolder(binding)
            }
            // Inflated with attachToRoot false and then bound. The footer holder receives
            // recentFragment.
            VIEW_TYPE_FOOTER -> {
                val binding =
                    FragmentBinding.bind(LayoutInflater.from(context).inflate(R.layout.fragment_meal_item_insert_database, parent, false))
                FooterViewHolder(this, binding, recentFragment)
            }
            // The compose view is looked up by id; a missing one throws with its resource name
            // before the binding is built.
            VIEW_TYPE_LANGUAGE -> {
                val itemView = LayoutInflater.from(context)
                    .inflate(R.layout.fragment_meal_item, parent, false)

                val owner = ViewBindings.findChildViewById(itemView, R.id.composeView) as ComposeView?
                if (owner == null) {
                    val name1 = itemView.resources.getResourceName(R.id.composeView)
                    throw NullPointerException("Missing required view with ID: $name1")
                }

                val binding = ComposeContentBinding(itemView as ConstraintLayout, owner)

                BindingViewHolder(this, binding)
            }
            // Both show-more kinds inflate AnimationBinding. Their holder classes differ, and
            // onBindViewHolder casts to the matching one.
            VIEW_TYPE_SHOW_MORE -> {
                val binding =
                    AnimationBinding.inflate(LayoutInflater.from(context), parent)

                OwnedConstraintViewHolder(this, binding)
            }
            VIEW_TYPE_SHOW_MORE_RECENT -> {

                val binding =
                    AnimationBinding.inflate(LayoutInflater.from(context), parent)

                ConstraintOwnerViewHolder(this, binding)
            }
            // The four required children are checked in a fixed order, and the holder is returned
            // only when all are found.
            VIEW_TYPE_SEARCH_LOADING -> {
                val itemView = LayoutInflater.from(context)
                    .inflate(R.layout.layout_shimmer_loading_meal_item_searching, parent, false)

                // Each required child is checked in order; the first missing one is reported
                var missingId = R.id.header_title
                if (ViewBindings.findChildViewById(itemView, R.id.header_title) as ShimmerFrameLayout? != null) {
                    missingId = R.id.header_subtitle
                    if (ViewBindings.findChildViewById(itemView, R.id.header_subtitle) as ShimmerFrameLayout? != null) {
                        missingId = R.id.header_title_body
                        if (ViewBindings.findChildViewById(itemView, R.id.header_title_body) as ShimmerFrameLayout? != null) {
                            missingId = R.id.topLayout
                            if (ViewBindings.findChildViewById(itemView, R.id.topLayout) as LinearLayout? != null) {
                                return PlaceholderViewHolder(itemView as ConstraintLayout)
                            }
                        }
                    }
                }
                val name2 = itemView.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: $name2")
            }
            // The blank spacer row uses the spacer binding's root as its only view.
            VIEW_TYPE_LOADING -> {
                val binding =
                    SpacerBinding.inflate(LayoutInflater.from(context), parent)
                ItemViewHolder(binding.root as ConstraintLayout)
            }
            else -> {
                val binding =
                    FragmentBinding.inflate(LayoutInflater.from(context), parent)
                FoodItemViewHolder(this, binding, databaseFragment)
            }
        }
    }


    /**
     * Debounces taps per listener instance with a 500 ms window. Example: taps at 1000, 1300 and
     * 1600 ms; the one at 1300 is ignored (300 < 500) and the one at 1600 is accepted (600 from
     * 1000). The first tap always passes, since lastClickTime starts at 0.
     */
    private class FooterClickListener(
        private val holder: FooterViewHolder,
        private val clickType: Int,
    ) : View.OnClickListener {
        private val CLICK_THRESHOLD = 500L // 500 ms como umbral
        private var lastClickTime = 0L

        override fun onClick(v: View) {
            val clickTime = System.currentTimeMillis()
            // Si el último clic fue hace menos de 500 ms, ignorar
            if (clickTime - lastClickTime < CLICK_THRESHOLD) {
                return  // Si el clic está dentro del umbral, no hacer nada
            }

            // Actualizar el tiempo del último clic
            lastClickTime = clickTime

            // Manejar el tipo de clic
            if (clickType == 3) {
                // Toggle para el caso de `clickType == 3`
                val isExpanding = !holder.adapter.isFooterCollapsed
                // No notify is sent here, so the footer's new visibility shows on its next bind.
                holder.adapter.isFooterCollapsed = isExpanding

            }
        }
    }


    /**
     * Empties the list: the search rows and the rows shown (DatabaseFragment's tab state clears the
     * remote list together with its own allMealItems before it refreshes its views).
     */
    fun clearAll() {
        // Both lists are emptied together and a full refresh is sent, since every row disappears
        // at once.
        allItems.clear()
        displayedItems.clear()
        notifyDataSetChanged()
    }

    /**
     * Called when the show-more row is tapped, before the rows expand or collapse (ClickHandler kind 7); null when
     * nobody listens.
     */
    var onExpandToggle: (() -> Unit)? = null

    /**
     * Closes the language banner once a language was picked on it (ActionLambda kind 15): the language card row
     * goes. Guess: the banner is the ChooseYourLanguageItem row, so this is [removeLanguageItem].
     */
    fun closeBanner() = removeLanguageItem()
}
