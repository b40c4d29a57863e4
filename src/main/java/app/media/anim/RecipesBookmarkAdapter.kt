package app.media.anim

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.plan.coroutines.PlanViewModel
import app.rechange.RechangeViewModel
import app.sync3.AnalyticsLogger
import app.ui.lambdas.ActionDispatcher2
import app.ui.lambdas.DispatchFunction0
import app.util.UnitConverter
import com.bumptech.glide.Glide
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.core.bases.BaseBottomSheet
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.rechanges.dataclass.RechangeSavedInteractor
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.rechanges.dataclass.RecipesBookmark
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.rechanges.dataclass.SimpleFoodsBookmark
import kotlin.math.roundToInt

/**
 * The saved replacements of the meal change sheet (RechangeBottomSheet) and of the saved
 * replacements dialog (RechangeSavedDialog): meals of simple foods ([SimpleFoodsBookmark], rows
 * [MealBookmarkViewHolder]) and recipes ([RecipesBookmark], rows [CardBinding]), then the list's
 * closing blank row. A tap on a row opens it (RechangeActionLambda 0 for a meal, ActionDispatcher2
 * 13 for a recipe); the bookmark button saves or removes it (ActionDispatcher2 11 and 12).
 */
class RecipesBookmarkAdapter(
    val context: Context,
    var items: List<Any>,
    val userViewModel: User,
    val rechangeSheet: BaseBottomSheet,
    val currentDailyRecord: DailyRecord,
    val interactor: RechangeSavedInteractor,
    val mealPlanViewModel: RechangeViewModel,
    val draletoAnalyticsManager: AnalyticsLogger,
    val galleryLauncher: ActivityResultLauncher<*>,
    val planViewModel: PlanViewModel,
    val isPremium: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /** The values above under the names the rows' click handlers read. */
    val user: User get() = userViewModel
    val fragment: BaseBottomSheet get() = rechangeSheet
    val hostFragment: BaseBottomSheet get() = rechangeSheet
    val bottomSheet: RechangeSavedInteractor get() = interactor
    val viewModel: RechangeViewModel get() = mealPlanViewModel
    val mealViewModel: RechangeViewModel get() = mealPlanViewModel
    val analyticsManager: AnalyticsLogger get() = draletoAnalyticsManager
    val analyticsLogger: AnalyticsLogger get() = draletoAnalyticsManager
    val launcher: ActivityResultLauncher<*> get() = galleryLauncher
    val dailyRecord: DailyRecord get() = currentDailyRecord
    val userState get() = mealPlanViewModel.userState

    /** The app preferences (DispatchFunction0 16), made on first use. */
    val preferences by lazy(DispatchFunction0(this, 16))

    /** Whether the sheet was opened from the plan tab (its "ARGS_IS_FROM_PLAN_FRAGMENT" argument). */
    val isFromPlanFragment: Boolean by lazy {
        rechangeSheet.arguments?.getBoolean("ARGS_IS_FROM_PLAN_FRAGMENT", false) ?: false
    }

    class FooterViewHolder(view: View) : RecyclerView.ViewHolder(view)

    /** Shows [newItems] in place of the list shown. */
    fun updateItems(newItems: List<Any>) {
        items = newItems
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun getItemViewType(position: Int) = when (items[position]) {
        is SimpleFoodsBookmark -> TYPE_MEAL
        is RecipesBookmark -> TYPE_RECIPE
        else -> TYPE_FOOTER
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(context)
        return when (viewType) {
            TYPE_MEAL -> MealBookmarkViewHolder(this, ItemSavedMealBinding.inflate(inflater, parent, false))
            TYPE_RECIPE -> CardBinding(this, ItemSavedRecipeBinding.inflate(inflater, parent, false))
            else -> FooterViewHolder(View(context).apply {
                layoutParams = RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    (FOOTER_HEIGHT_DP * context.resources.displayMetrics.density).roundToInt()
                )
            })
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val unit = userViewModel.preferences?.metricPreferences?.fetchUnitOfCalorieToShow().orEmpty()
        when (holder) {
            is MealBookmarkViewHolder -> {
                val bookmark = items[position] as SimpleFoodsBookmark
                val meal = bookmark.meal
                with(holder.binding.cardBinding) {
                    mealName.text = meal.mealTypeModel.fetchMealNameWithSelectedLanguage(context, userViewModel)
                    foods.text = meal.plannerFoods.joinToString(", ") { it.name }
                    calories.text = "${meal.totalCaloriesWithSelectedMetric} $unit"
                    root.setOnClickListener { view ->
                        RechangeEventLambda(this@RecipesBookmarkAdapter, 0).invoke(null)
                        RechangeActionLambda(this@RecipesBookmarkAdapter, holder, position, bookmark, meal).invoke(view)
                    }
                }
                // Saved when a saved meal has its unique id or its object id, as the button's handler decides.
                val saved = mealPlanViewModel.selectedFoodsList.value.any {
                    it is SimpleFoodsBookmark && (it.uniqueId == bookmark.uniqueId || it.objectId == bookmark.fetchObjectID())
                }
                showBookmark(holder.binding.bookmarkButton, holder.binding.bookmarkIcon, saved)
                holder.binding.bookmarkButton.setOnClickListener { ActionDispatcher2(11, holder, bookmark).invoke(it) }
            }

            is CardBinding -> {
                val bookmark = items[position] as RecipesBookmark
                val recipe = bookmark.recipe
                val calories = recipe.nutritionLabelCalculated.calories.toDouble()
                val energy = if (userViewModel.preferences?.metricPreferences?.isKj == true) UnitConverter.caloriesToKilojoules(calories) else calories
                with(holder.binding) {
                    name.text = recipe.name
                    this.calories.text = "${energy.roundToInt()} $unit"
                    time.text = "${recipe.preparationTime} min"
                    Glide.with(context).load(recipe.pictureUrl).placeholder(R.drawable.ic_planner_food_placeholder).into(image)
                    root.setOnClickListener { view ->
                        RechangeEventLambda(this@RecipesBookmarkAdapter, 0).invoke(null)
                        ActionDispatcher2(13, this@RecipesBookmarkAdapter, recipe).invoke(view)
                    }
                    showBookmark(bookmarkButton, bookmarkIcon, bookmark.isSaved)
                    bookmarkButton.setOnClickListener { ActionDispatcher2(12, holder, bookmark).invoke(it) }
                }
            }
        }
    }

    /** The bookmark button as the save and remove animations leave it. */
    private fun showBookmark(button: LinearLayout, icon: ImageView, saved: Boolean) {
        button.backgroundTintList = null
        button.background = ContextCompat.getDrawable(
            context,
            if (saved) R.drawable.tint_reset_listener_on_animation_end_2 else R.drawable.tint_reset_listener_on_animation_end
        )
        icon.setImageDrawable(ContextCompat.getDrawable(context, if (saved) R.drawable.action_dispatcher2 else R.drawable.action_dispatcher2_2))
    }

    private companion object {
        const val TYPE_MEAL = 0
        const val TYPE_RECIPE = 1
        const val TYPE_FOOTER = 2
        const val FOOTER_HEIGHT_DP = 80
    }
}
