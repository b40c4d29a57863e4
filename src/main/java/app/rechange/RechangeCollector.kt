/*
 * Applies values from a flow to the views and state of a RechangeBottomSheet, picking one reaction
 * by the caseIndex fixed at construction. Indices 0 to 11 each have their own branch, and any
 * other index toggles the bookmark shimmer. Each branch casts the value to the type it expects
 * without checking, so a value of another type throws ClassCastException. Several branches write
 * null back to the view model field they consumed once handled, and their null checks then skip
 * that null. Branch 3 builds the recipe pager adapter and the owner's item list, which branch 4
 * later extends.
 */
package app.rechange

import app.compose3.StringFormatter.logFlag as logWithValue
import com.dalrivo.technologies.Draleto.refactor.ui.onBoarding.plannerTutorial.LogItemBottomSheet.Companion.newInstance as createLogItemBottomSheet
import app.media.anim.RechangePagerAdapter
import app.meal.MealFilterType
import app.meal.SortOption
import app.notifications4.dpToPx
import app.notifications4.visibilityBoolean
import android.graphics.Bitmap
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.rechanges.dataclass.CubeOutsideTransformer
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.rechanges.dataclass.MealSuggestionResponse
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.rechanges.dataclass.RecipeRechange
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.rechanges.dataclass.RecipeRechangeNoData
import kotlinx.coroutines.flow.FlowCollector

/**
 * One instance serves one source flow; the owner is read and written directly, so it must be
 * attached and its binding alive whenever a value arrives.
 */
class RechangeCollector(
    val owner: RechangeBottomSheet,
    val caseIndex: Int
) : FlowCollector<Any?> {
    /**
     * Called once per emitted value; the branch taken depends only on caseIndex, never on the
     * value itself.
     */
    override suspend fun emit(value: Any?) {
        when (caseIndex) {
            0 -> {
                (value as Number).toDouble()
                // The margins are set only while pagerBottomOffset is 0; the first pass stores the
                // bottom bar height there, so later values skip this, unless that height was
                // itself 0.
                if (owner.pagerBottomOffset == 0) {
                    // 40dp is taken off every bottom margin when the sheet has bottom spacing, and
                    // nothing when it does not.
                    val marginBottom = dpToPx(if (owner.hasBottomSpacing.value == true) 40f else 0f)

                    owner.binding.vpIngredients.layoutParams = (owner.binding.vpIngredients.layoutParams as ConstraintLayout.LayoutParams).apply {
                        owner.pagerBottomOffset = (owner.rechangeViewModel().bottomBarHeight.value as Number).toDouble().toInt()
                        // For example, if dpToPx doubles its input, the bar height is 100 and
                        // spacing is on, this gives 120 + 100 + 40 + 52 - 80 = 232 pixels.
                        bottomMargin = dpToPx(60f).plus(owner.pagerBottomOffset).plus(dpToPx(20f) + dpToPx(26f).minus(marginBottom))
                    }
                    // Uses the same sum, grouped differently, so both pagers and the loading
                    // layout sit at the same height above the bar.
                    owner.binding.vpRecipes.layoutParams = (owner.binding.vpRecipes.layoutParams as ConstraintLayout.LayoutParams).apply {
                        owner.pagerBottomOffset = (owner.rechangeViewModel().bottomBarHeight.value as Number).toDouble().toInt()
                        bottomMargin = dpToPx(60f).plus(owner.pagerBottomOffset).plus(dpToPx(20f)) + dpToPx(26f).minus(marginBottom)
                    }
                    owner.binding.lyLoading.layoutParams = (owner.binding.lyLoading.layoutParams as ConstraintLayout.LayoutParams).apply {
                        owner.pagerBottomOffset = (owner.rechangeViewModel().bottomBarHeight.value as Number).toDouble().toInt()
                        bottomMargin = dpToPx(60f).plus(owner.pagerBottomOffset).plus(dpToPx(20f)) + dpToPx(26f).minus(marginBottom)
                    }
                }
            }

            1 -> {
                // changeNumber
                val list = value as Int
                // A count of 0 or less hides both badges, 1 to 9 uses the one-digit badge, and 10
                // or more uses the two-digit badge, so 12 shows "12" in the wider one.
                if (list <= 0) {
                    owner.binding.lyNumberOfFiltersTwoDigit.visibilityBoolean(false)
                    owner.binding.lyNumberOfFiltersOneDigit.visibilityBoolean(false)
                } else if (list < 10) {
                    owner.binding.lyNumberOfFiltersTwoDigit.visibilityBoolean(false)
                    owner.binding.lyNumberOfFiltersOneDigit.visibilityBoolean(true)
                    owner.binding.tvNumberOfFiltersOneDigit.text = "$list"
                } else {
                    owner.binding.lyNumberOfFiltersTwoDigit.visibilityBoolean(true)
                    owner.binding.lyNumberOfFiltersOneDigit.visibilityBoolean(false)
                    owner.binding.tvNumberOfFiltersTwoDigit.text = "$list"
                }
            }

            2 -> {
                // A null sort option still refreshes the list; it only skips the analytics event.
                val sortOption = value as SortOption?
                when (owner.rechangeViewModel().isRecipesSelected.value == true) {
                    true -> {
                        val listRecipe = owner.rechangeViewModel().selectedItems()
                        // The list is refreshed only when something is selected and the content
                        // layout is showing; both branches differ just in the analytics label.
                        if (listRecipe.isNotEmpty() && owner.binding.lyRechangeContent.visibility == View.VISIBLE) {
                            sortOption?.let { owner.draletoAnalyticManager.logApplyForYouSort(it, "recipes") }
                            owner.updateListArray(listRecipe)
                        }
                    }
                    false -> {
                        val listIngredients = owner.rechangeViewModel().selectedItems()
                        if (listIngredients.isNotEmpty() && owner.binding.lyRechangeContent.visibility == View.VISIBLE) {
                            sortOption?.let { owner.draletoAnalyticManager.logApplyForYouSort(it, "only ingredients") }
                            owner.updateListArray(listIngredients)
                        }
                    }
                }
            }

            // Handles a first page of suggestions; a response that arrives in search mode is left
            // alone, and the field is not cleared.
            3 -> {
                val response = value as MealSuggestionResponse?
                if (response != null) {
                    if ((owner.rechangeViewModel().isSearchMode.value != true)) {
                        val recipeList = response.recipes
                        val canLoadMoreRecipes = response.canLoadMoreRecipes
                        val newList = arrayListOf<Any>()
                        val newRecipe = recipeList.map {
                            RecipeRechange(it, false)
                        }
                        newList.addAll(newRecipe)
                        // When the server reports no further pages, a no-data marker ends the
                        // list.
                        if (!canLoadMoreRecipes) {
                            // If no more recipes, add a "no more content" indicator
                            newList.add(RecipeRechangeNoData)
                        }
                        // Covers an empty response that still claims more pages, so the pager
                        // never gets an empty list.
                        if (newList.isEmpty()) {
                            newList.add(RecipeRechangeNoData)
                        }
                        owner.rechangeItems = newList
                        // A missing page position opens the first page.
                        owner.initialPage = response.positionPage?.toInt() ?: 0
                        owner.binding.vpRecipes.apply {
                            // The callback is removed before the adapter is replaced and added
                            // back afterwards, so it is registered once and does not fire while
                            // the new adapter is installed.
                            unregisterOnPageChangeCallback(owner.pageChangeCallback)
                            owner.pagerAdapter = RechangePagerAdapter(
                                owner.childFragmentManager,
                                owner.rechangeItems,
                                owner.lifecycle,
                                owner.isReplaceMode(),
                                1
                            )
                            adapter = owner.pagerAdapter
                            setPageTransformer(CubeOutsideTransformer(false))
                            // Keeps two pages on each side of the current one built, so
                            // neighbouring pages are ready for the cube transition.
                            offscreenPageLimit = 2

                            // Posting defers the height update until after the pager has laid out
                            // pages from the new adapter.
                            post(Runnable {
                                owner.setPagerHeightForCurrentPage()
                            })
                            registerOnPageChangeCallback(owner.pageChangeCallback)
                            // The jump to the saved page is skipped during a fake drag and is made
                            // without animation.
                            if (!isFakeDragging) {
                                setCurrentItem(owner.initialPage, false)
                            }
                        }
                        owner.binding.lyRecipesPlaceholder.visibility = View.INVISIBLE

                        // Add the ItemDecoration
                        if (!owner.isItemDecorationAdded) {
                            val itemDecoration = SpacingItemDecoration(1)
                            (owner.binding.vpRecipes.getChildAt(0) as RecyclerView).addItemDecoration(
                                itemDecoration
                            )
                            owner.isItemDecorationAdded = true
                        }
                        // Clearing mealSuggestions lets the same response be emitted again later,
                        // and the null it produces is ignored by the check above.
                        owner.rechangeViewModel().setLoadingRecipes(false)
                        owner.rechangeViewModel().mealSuggestions.value = null
                    }
                }
            }

            4 -> {
                // loadMoreRecipes
                val recipeList = value as MealSuggestionResponse?
                val adapter = owner.pagerAdapter
                if (recipeList != null) {
                    if (owner.rechangeViewModel().isSearchMode.value == true) {
                        // Returning here leaves moreMealSuggestions set, unlike the other paths.
                        return
                    } else {
                        if (adapter != null) {
                            val responseRecipeList = recipeList.recipes
                            val canLoadMoreRecipes = recipeList.canLoadMoreRecipes
                            val lastRecipeIndex =
                                adapter.items.indexOfLast { it is RecipeRechange }
                            // Appending happens only when the adapter already holds a recipe;
                            // otherwise the page is dropped, but the field is still cleared.
                            if (lastRecipeIndex != -1) {
                                // Remove all elements that are instances of RecipeRechangeNoData
                                adapter.items.removeIf { it is RecipeRechangeNoData }
                                val newList = arrayListOf<Any>()
                                newList.addAll(adapter.items)
                                val newRecipe = responseRecipeList.map {
                                    RecipeRechange(it, false)
                                }
                                newList.addAll(newRecipe)
                                if (!canLoadMoreRecipes) {
                                    // If no more recipes, add a "no more content" indicator
                                    newList.add(RecipeRechangeNoData)
                                }
                                adapter.items = newList
                                // Example: items [R, R, R, marker] give lastRecipeIndex 2;
                                // dropping the marker leaves 3, two new recipes and no further
                                // pages make 6, and insertion is reported at position 3 with count
                                // 6.
                                adapter.notifyItemRangeInserted(
                                    lastRecipeIndex + 1,
                                    newList.size
                                )
                            }
                        }
                    }
                    owner.rechangeViewModel().moreMealSuggestions.value = null
                }

            }

            5 -> {
                val itHasPlans = value as Boolean?
                if (itHasPlans != null) {
                    // Any non-null value, true or false, empties the list and clears the event.
                    owner.updateListArray(emptyList())
                    owner.rechangeViewModel().resetListEvent.value = null
                }
            }

            6 -> {
                val bitmap = value as Bitmap?
                if (bitmap != null) {
                    val desiredScaleType = ImageView.ScaleType.CENTER_CROP
                    // The image layout is shown before the load, then animated below from
                    // transparent at 70% scale to full size over 100 ms.
                    owner.binding.lyMealImage.visibility = View.VISIBLE
                    Glide.with(owner.requireContext()).load(bitmap) // Carga el bitmap en el objeto RequestBuilder
                        .centerCrop()
                        .into(owner.binding.ivMealImage) // Establece el ImageView en el que se cargará la imagen
                    owner.binding.ivMealImage.setImageBitmap(bitmap)
                    // Change the scale type of the ImageView after setting the image
                    owner.binding.ivMealImage.scaleType = desiredScaleType
                    owner.binding.lyMealImage.apply {
                        alpha = 0f
                        scaleX = 0.7f
                        scaleY = 0.7f
                        animate().alpha(1f).scaleX(1f).scaleY(1f)
                            .setDuration(100)
                            .setInterpolator(DecelerateInterpolator())
                            .withEndAction {
                            }
                            .start()
                    }
                    // Clearing the bitmap stops the same image being animated in again, and the
                    // null is skipped above.
                    owner.rechangeViewModel().mealImageBitmap.value = null
                }
            }

            7 -> {
                val it = value as Boolean?
                if (it != null) {
                    // Only consumes the event; no other action is taken here.
                    owner.rechangeViewModel().dismissEvent.value = null
                }
            }

            8 -> {
                // relaunchRechangeBottomSheet
                val hasPlans = value as Boolean?
                if (hasPlans != null) {
                    logWithValue("relaunchRechangeBottomSheet ", "RechangeBottomsheet", hasPlans)
                    // Both database flags are set before the log-item sheet is shown, using the
                    // current meal's type id and the FOR_YOU filter.
                    owner.databaseViewModel.setRelaunchRechange(true)
                    owner.databaseViewModel.setMealTypeId(owner.currentMeal().mealTypeModel.id)
                    createLogItemBottomSheet(
                        owner.currentMeal(),
                        MealFilterType.FOR_YOU,
                        false,
                        false,
                        null
                    ).show(owner.parentFragmentManager, "LOGITEMBOTTOMSHEET")
                    owner.rechangeViewModel()
                }
            }

            9 -> {
                // Unlike most branches this cast is non-null, so a null value throws; false does
                // nothing.
                val value = value as Boolean
                if (value) {
                    owner.rechangeViewModel().isCategorySelected.value = false
                    // Pagination is reset before either path, so search mode gets an empty list
                    // and normal mode reloads suggestions from the start.
                    owner.rechangeViewModel().resetPagination()
                    if (owner.rechangeViewModel().isSearchMode.value == true) {
                        owner.updateListArray(emptyList())
                    } else {
                        owner.loadSuggestions(true)
                    }
                }
            }

            10 -> {
                val value = value as Boolean?
                if (value != null) {
                    // The event is cleared before acting, for both true and false.
                    owner.rechangeViewModel().rechangeSearchEvent.value = null
                    if (value) {
                        owner.rechangeViewModel().resetPagination()
                        if (owner.rechangeViewModel().isSearchMode.value == true) {
                            owner.updateListArray(emptyList())
                        } else {
                            owner.searchSuggestions()
                        }
                    }
                }
            }

            11 -> {
                // isLoading
                val it = value as Boolean
                // Outside search mode, the recipe or ingredient views, whichever tab is selected,
                // are hidden while loading and the loader is shown; in search mode only the loader
                // is toggled.
                if (owner.rechangeViewModel().isSearchMode.value != true) {
                    owner.binding.lySuggestions.visibilityBoolean(true)
                    if (owner.rechangeViewModel().isRecipesSelected.value == true) {
                        owner.binding.clRecipes.visibilityBoolean(!it)
                        owner.binding.vpRecipes.visibilityBoolean(!it)
                    } else {
                        owner.binding.vpIngredients.visibilityBoolean(!it)
                        owner.binding.lyIngredients.visibilityBoolean(!it)
                    }
                    owner.binding.lyLoading.visibilityBoolean(it)
                } else {
                    owner.binding.lyLoading.visibilityBoolean(it)
                }
            }

            else -> {
                // showLoadingShimmer
                val shouldShowShimmer = value as Boolean
                // Any caseIndex above 11 lands here and expects a non-null Boolean.
                owner.binding.composeShimmerBookmark.visibilityBoolean(shouldShowShimmer)
            }
        }
    }
}
