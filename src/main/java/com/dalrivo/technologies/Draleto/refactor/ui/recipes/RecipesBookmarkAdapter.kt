package com.dalrivo.technologies.Draleto.refactor.ui.recipes

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.notifications4.setVisibleOrGone
import app.progress.chart.ProgressViewModel
import app.recipeholders.HeaderRecipeViewHolder
import app.recipeholders.ItemRecipeHeaderBinding
import app.recipelist.ItemRecipeCardBinding
import app.recycler.ClickHandler
import app.screen.RecipeSearchViewModel
import app.util.UnitConverter
import com.bumptech.glide.Glide
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Recipe
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.ui.recipes.dataclasses.HeaderFilter
import com.dalrivo.technologies.Draleto.refactor.ui.recipes.dataclasses.HeaderRecipe
import com.dalrivo.technologies.Draleto.refactor.ui.recipes.dataclasses.NoRecipes
import kotlin.math.roundToInt

/**
 * The recipes tab's For You list. [items] is the fragment's own list (its recipeItems), which the
 * fragment edits in place and then notifies: the filter header ([HeaderFilter]) first, then the
 * title row ([HeaderRecipe]) and the recipes, or [NoRecipes] when a search finds none. Taps go
 * through ClickHandler: 24 restores the recommended filter, 25 opens the sort menu, 26 opens a recipe.
 */
class RecipesBookmarkAdapter(
    val context: Context,
    val items: ArrayList<Any>,
    val fragment: RecipesFragment,
    val recipeSearchViewModel: RecipeSearchViewModel,
    val progressViewModel: ProgressViewModel,
    val user: User
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /** True from [startRecipesLoading] until the fragment puts the next results in. */
    var isLoading = false

    /** The option rows and dividers of the sort menu opened last (ClickHandler 25 fills them). */
    val sortOptionViews = ArrayList<View>()
    val sortDividerViews = ArrayList<View>()

    /** Collapses the sort menu: every option row and divider of the menu opened last is hidden. */
    fun resetSortOptions() {
        for (view in sortOptionViews + sortDividerViews) view.setVisibleOrGone(false)
    }

    /** The sort menu titles its energy sort by the user's unit: true for kilojoules. */
    val useAlternateCaloriesTitle = lazy { user.preferences?.metricPreferences?.isKj == true }

    class FilterHeaderViewHolder(val binding: ItemRecipeFilterHeaderBinding) : RecyclerView.ViewHolder(binding.root)

    class RecipeCardViewHolder(val binding: ItemRecipeCardBinding) : RecyclerView.ViewHolder(binding.root)

    class MessageViewHolder(val text: TextView) : RecyclerView.ViewHolder(text)

    /**
     * Shows the loading mark on the title row while new recipes are fetched: the old recipes and the
     * no-recipes row leave the list, the headers stay.
     */
    fun startRecipesLoading() {
        isLoading = true
        items.removeAll { it is Recipe || it === NoRecipes }
        items.filterIsInstance<HeaderRecipe>().forEach { it.isRecipLoading = true }
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun getItemViewType(position: Int) = when (items[position]) {
        is HeaderFilter -> TYPE_FILTER_HEADER
        is HeaderRecipe -> TYPE_RECIPE_HEADER
        is Recipe -> TYPE_RECIPE
        else -> TYPE_NO_RECIPES
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(context)
        return when (viewType) {
            TYPE_FILTER_HEADER -> FilterHeaderViewHolder(ItemRecipeFilterHeaderBinding.inflate(inflater, parent, false))
            TYPE_RECIPE_HEADER -> HeaderRecipeViewHolder(this, ItemRecipeHeaderBinding.inflate(inflater, parent, false))
            TYPE_RECIPE -> RecipeCardViewHolder(ItemRecipeCardBinding.inflate(inflater, parent, false))
            else -> MessageViewHolder(TextView(context).apply {
                layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                gravity = Gravity.CENTER
                setPadding(0, 48, 0, 48)
                setText(R.string.recipes_no_results)
            })
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        when (holder) {
            is FilterHeaderViewHolder -> {
                val header = item as HeaderFilter
                holder.binding.filtersText.text = header.mFilterStrings.joinToString(", ")
                // The button shows only when the filter in use is not the recommended one.
                holder.binding.recommendedButton.setVisibleOrGone(header.mFilterDataForYou != header.mRecomendedFilter)
                holder.binding.recommendedButton.setOnClickListener(ClickHandler(24, this, header))
            }

            is HeaderRecipeViewHolder -> {
                val header = item as HeaderRecipe
                holder.binding.title.text = header.mealTitle
                holder.binding.progressBar.setVisibleOrGone(header.isRecipLoading || isLoading)
                holder.binding.sortButton.setOnClickListener(ClickHandler(25, holder, header))
            }

            is RecipeCardViewHolder -> {
                val recipe = item as Recipe
                val calories = recipe.nutritionLabelCalculated.calories.toDouble()
                val energy = if (useAlternateCaloriesTitle.value) UnitConverter.caloriesToKilojoules(calories) else calories
                with(holder.binding) {
                    name.text = recipe.name
                    this.calories.text = "${energy.roundToInt()} ${user.preferences?.metricPreferences?.fetchUnitOfCalorieToShow().orEmpty()}"
                    time.text = "${recipe.preparationTime} min"
                    Glide.with(context).load(recipe.pictureUrl).placeholder(R.drawable.ic_planner_food_placeholder).into(image)
                    root.setOnClickListener(ClickHandler(26, this@RecipesBookmarkAdapter, recipe))
                }
            }
        }
    }

    private companion object {
        const val TYPE_FILTER_HEADER = 0
        const val TYPE_RECIPE_HEADER = 1
        const val TYPE_RECIPE = 2
        const val TYPE_NO_RECIPES = 3
    }
}
