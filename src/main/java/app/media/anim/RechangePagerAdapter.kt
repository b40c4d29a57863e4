/*
 * Supplies the pages of a ViewPager2 of swap options, creating one fragment per entry of items
 * when the pager asks for it. The type flag picks food pages (type 0) or recipe pages (any other
 * value); within each, the entry's class decides between a detail fragment fed with that entry and
 * a placeholder with an empty bundle. Arguments travel as Bundle entries under fixed keys,
 * together with the page position and whether the screen was opened from the plan fragment.
 */
package app.media.anim

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.recipe.detail.PlaceholderRecipeDetailFragment
import app.recipe.detail.RecipeDetailFragment
import app.recipe.detail.RechangeFoodFragment
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.rechanges.dataclass.FoodRechange
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.rechanges.dataclass.FoodRechangeNotFound
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.rechanges.dataclass.RecipeRechange
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.rechanges.dataclass.RecipeRechangeNoData
import java.util.ArrayList

class RechangePagerAdapter(
    fragmentManager: FragmentManager,
    var items: ArrayList<Any>,
    lifecycle: Lifecycle,
    val fromPlanFragment: Boolean,
    val type: Int,
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    /**
     * Returns only the RecipeRechange entries, dropping placeholders and other types; items itself
     * is left unchanged.
     */
    fun filterRecipes(): ArrayList<Any> {
        return items.filterIsInstance<RecipeRechange>() as ArrayList<Any>
    }

    /**
     * One page per entry whatever the type, so page indices map directly onto items.
     */
    override fun getItemCount(): Int = when (type) {
        0 -> items.size
        else -> items.size
    }

    /**
     * FragmentStateAdapter calls this lazily as pages are needed; position must lie within items
     * or the lookup throws.
     */
    override fun createFragment(position: Int): Fragment {
        return when (type) {
            0 -> {
                when {
                    // A food entry is serialized whole into the arguments along with its page
                    // index under FOOD_ADAPTER_POSITION.
                    items[position] is FoodRechange -> {
                        val fragment = RechangeFoodFragment()
                        val args = Bundle().apply {
                            putSerializable(
                                "FOOD_RECHANGE_ARGS",
                                items[position] as FoodRechange
                            )
                            putInt("FOOD_ADAPTER_POSITION", position)
                            putBoolean("ARGS_IS_FROM_PLAN_FRAGMENT", fromPlanFragment)
                        }
                        fragment.arguments = args
                        fragment
                    }

                    // A not-found marker gets a placeholder page that carries no arguments.
                    items[position] is FoodRechangeNotFound -> {
                        val fragment = PlaceholderRecipeDetailFragment()
                        val args = Bundle()
                        fragment.arguments = args
                        fragment
                    }

                    else -> {
                        // Entries of any other class also take the food path, so they must be
                        // FoodRechange instances or the cast throws.
                        val fragment = RechangeFoodFragment()
                        val args = Bundle().apply {
                            putSerializable(
                                "FOOD_RECHANGE_ARGS",
                                items[position] as FoodRechange
                            )
                            putInt("FOOD_ADAPTER_POSITION", position)
                            putBoolean("ARGS_IS_FROM_PLAN_FRAGMENT", fromPlanFragment)
                        }
                        fragment.arguments = args
                        fragment
                    }
                }
            }

            else -> {
                when {
                    // Recipe pages use their own key pair, RECIPE_RECHANGE_ARGS and ARGS_POSITION,
                    // instead of the food keys.
                    items[position] is RecipeRechange -> {
                        val fragment = RecipeDetailFragment()
                        val args = Bundle().apply {
                            putSerializable(
                                "RECIPE_RECHANGE_ARGS",
                                items[position] as RecipeRechange
                            )
                            putInt("ARGS_POSITION", position)
                            putBoolean("ARGS_IS_FROM_PLAN_FRAGMENT", fromPlanFragment)
                        }
                        fragment.arguments = args
                        fragment
                    }

                    // A no-data marker likewise maps to the argument-free placeholder.
                    items[position] is RecipeRechangeNoData -> {
                        val fragment = PlaceholderRecipeDetailFragment()
                        val args = Bundle()
                        fragment.arguments = args
                        fragment
                    }

                    else -> {
                        // As on the food side, other classes fall through to the recipe path and
                        // must be RecipeRechange instances.
                        val fragment = RecipeDetailFragment()
                        val args = Bundle().apply {
                            putSerializable(
                                "RECIPE_RECHANGE_ARGS",
                                items[position] as RecipeRechange
                            )
                            putInt("ARGS_POSITION", position)
                            putBoolean("ARGS_IS_FROM_PLAN_FRAGMENT", fromPlanFragment)
                        }
                        fragment.arguments = args
                        fragment
                    }
                }
            }
        }
    }
}
