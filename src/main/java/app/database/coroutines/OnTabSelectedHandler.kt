/*
 * Handles TabLayout callbacks for several screens, using the integer type to choose both how
 * fragment is cast and what a tab change does. On selection it calls the owner's handler, moves a
 * ViewPager2, or, in the exercise sheet, shows the pager on the tab's page and hides the search
 * views. On reselection it repeats that work only when the tab's custom view is not marked
 * selected, and marks it selected first. Unselection does nothing.
 */
package app.database.coroutines

import androidx.viewpager2.widget.ViewPager2
import app.exercise.search.ExerciseSearchBottomSheet
import app.notifications4.setVisibleOrGone
import androidx.core.content.ContextCompat
import com.google.android.material.tabs.TabLayout
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.DatabaseFragment
import com.dalrivo.technologies.Draleto.refactor.ui.recipes.RecipesFragment

// One listener shared by several owners; `type` picks the owner:
// 0 database screen, 1 a view pager, 2 recipes screen, otherwise the exercise search sheet.
class OnTabSelectedHandler(
    private val fragment: Any,
    private val type: Int
) : TabLayout.OnTabSelectedListener {

    /**
     * The type value decides how fragment is cast, so a fragment of a different class causes a
     * ClassCastException here.
     */
    override fun onTabSelected(tab: TabLayout.Tab?) {
        when (type) {
            0 -> DatabaseFragment.handleSearchEvent(fragment as DatabaseFragment, tab)

            1 -> {
                val viewPager = fragment as ViewPager2
                // Here tab is asserted non-null, so a null tab throws; the move is animated.
                viewPager.setCurrentItem(tab!!.position, true)
            }

            2 -> (fragment as RecipesFragment).handleRecipesTabSelected(tab)
            else -> {
                with(fragment as ExerciseSearchBottomSheet) {
                    binding.tvExerciseStrengthAdvice.setVisibleOrGone(false)
                    val textColor = ContextCompat.getColor(
                        requireContext(),
                        R.color.color_texto_claro
                    )
                    binding.tabLayout.setSelectedTabIndicatorColor(textColor)

                    // A null tab falls back to page 1.
                    binding.exerciseViewPager.currentItem = tab?.position ?: 1

                    // Only the pager is left visible, so the search list, its results, the info
                    // panels and the no-results group are all hidden.
                    with(binding) {
                        dumbActivitiesInfo.setVisibleOrGone(false)
                        dumbFoodInfo.setVisibleOrGone(false)
                        rvSearchView.setVisibleOrGone(false)
                        rvSearchResults.setVisibleOrGone(false)
                        exerciseViewPager.setVisibleOrGone(true)
                        groupBdEjercicioSinResultados.setVisibleOrGone(false)
                        searchEditText.isCursorVisible = false
                    }
                }
            }
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {

    }


    /**
     * Reselection does nothing for type 1.
     */
    override fun onTabReselected(tab: TabLayout.Tab?) {

        when (type) {
            0 -> {
                // A null tab or a tab without a custom view makes this comparison false, so
                // nothing runs. A custom view with isSelected false is set to true and then
                // handled like a new selection.
                if (tab?.customView?.isSelected == false) {
                    tab.customView?.isSelected = true
                    DatabaseFragment.handleSearchEvent(fragment as DatabaseFragment, tab)
                }
            }

            1 -> {

            }

            2 -> {
                if (tab?.customView?.isSelected == false) {
                    tab.customView?.isSelected = true
                    (fragment as RecipesFragment).handleRecipesTabSelected(tab)
                }

            }
            else -> {

                with(fragment as ExerciseSearchBottomSheet) {
                    // The strength advice is hidden on every reselection, even when the guard
                    // below skips everything else.
                    binding.tvExerciseStrengthAdvice.setVisibleOrGone(false)
                    if (tab?.customView?.isSelected == false) {
                        tab.customView?.isSelected = true
                        val textColor = ContextCompat.getColor(
                            requireContext(),
                            R.color.color_texto_claro
                        )
                        binding.tabLayout.setSelectedTabIndicatorColor(textColor)

                        // The guard above has already proved that tab is non-null, so its position
                        // is used directly.
                        binding.exerciseViewPager.currentItem = tab.position
                        with(binding) {
                            rvSearchResults.setVisibleOrGone(false)
                            dumbActivitiesInfo.setVisibleOrGone(false)
                            dumbFoodInfo.setVisibleOrGone(false)
                            rvSearchView.setVisibleOrGone(false)
                            exerciseViewPager.setVisibleOrGone(true)
                            searchEditText.isCursorVisible = false
                        }
                    }
                }

            }

        }

    }
}
