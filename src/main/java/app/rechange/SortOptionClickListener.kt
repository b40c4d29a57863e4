/*
 * Handles a click for a RechangeSavedDialog: mode 0 closes the dialog, and any other mode opens a
 * sort popup built from a newly inflated FragmentNumberOfMealsBinding and anchored to the clicked
 * view. The popup colors the selected option by its id and expands the rows of the category that
 * holds the current SortOption. It wires each category button to a SortCategoryClickListener and
 * each option row to a SortMenuClickListener. The category listeners share one binding, row list
 * and indicator list; the row listeners share the popup and one mutable holder of the current
 * sort.
 */
package app.rechange
import com.dalrivo.technologies.Draleto.R

import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import androidx.core.content.ContextCompat
import app.meal.SortOption
import app.notifications4.dpToPx
import app.notifications4.capitalizeFirst as formatDisplayText
import app.notifications4.setVisibleOrGone
import app.rechange.FragmentNumberOfMealsBinding
import kotlin.jvm.internal.Ref

class SortOptionClickListener(
    val dialog: RechangeSavedDialog,
    val mode: Int
) : View.OnClickListener {
    /**
     * A new binding, new lists and a new popup are made on every click, so listeners from one
     * opening never share state with those of another.
     */
    override fun onClick(v: View?) {
        when(mode) {
            // Mode 0 only dismisses; the clicked view is not read in this branch.
            0 -> dialog.dismiss()
            else -> {
                // Read once per click, and a null value counts as not recipe mode; this flag
                // decides below whether the time rows are expanded and wired.
                val isRecipesMode =
                    dialog.viewModel.isRecipeMode.value == true
                // The clicked view must be non-null here because it anchors the popup; a null view
                // throws.
                val anchor = v!!
                val ctx = dialog.requireContext()
                val bind = FragmentNumberOfMealsBinding.inflate(LayoutInflater.from(ctx))
                dialog.mPlanViewmodel
                // Option rows and their indicators, in the order the popup lists them
                val sortRows = ArrayList<View>()
                val sortIndicators = ArrayList<View>()
                // Each category adds its first and second row side by side. The indicators follow
                // the same category order: recent, time, calories, protein, carbs, fats.
                sortRows.add(bind.recentFirstRow)
                sortRows.add(bind.recentSecondRow)
                sortRows.add(bind.timeFirstRow)
                sortRows.add(bind.timeSecondRow)
                sortRows.add(bind.caloriesFirstRow)
                sortRows.add(bind.caloriesSecondRow)
                sortRows.add(bind.proteinFirstRow)
                sortRows.add(bind.proteinSecondRow)
                sortRows.add(bind.carbsFirstRow)
                sortRows.add(bind.carbsSecondRow)
                sortRows.add(bind.fatsFirstRow)
                sortRows.add(bind.fatsSecondRow)
                sortIndicators.clear()
                sortIndicators.add(bind.recentIndicator)
                sortIndicators.add(bind.timeIndicator)
                sortIndicators.add(bind.caloriesIndicator)
                sortIndicators.add(bind.proteinIndicator)
                sortIndicators.add(bind.carbsIndicator)
                sortIndicators.add(bind.fatsIndicator)
                // The calories button label depends on the dialog's isKJ check: when true, one
                // string resource goes through formatDisplayText; otherwise another resource is
                // used as is.
                if (dialog.isKJ()) {
                    val title = ctx.getString(2132085178)
                    bind.caloriesBtn.text = formatDisplayText(title)
                } else {
                    bind.caloriesBtn.text = ctx.getString(2132083200)
                }
                val popup = PopupWindow(ctx)
                // Focusable plus outside-touchable, together with the background set below, lets
                // the popup take input and close on a touch outside it.
                popup.isOutsideTouchable = true
                popup.isFocusable = true

                // Width is fixed at 200 dp, converted to pixels by dpToPx.
                popup.width = dpToPx(200F)
                popup.contentView = bind.root
                popup.setBackgroundDrawable(
                    ContextCompat.getDrawable(
                        ctx,
                        R.drawable.card_v2_wlight
                    )
                )
                // The popup is shown before the highlight, visibility and listener setup below, so
                // those changes land on a window already on screen. The x offset is the negated
                // width of the root as it stands at this moment.
                popup.showAsDropDown(anchor, -bind.root.width, 0)
                bind.apply {
                    // The id of the selected plan picks what to color. Ids 10 and 11, any id not
                    // listed, and a null selection leave every label in its default color.
                    val selected = dialog.viewModel.selectedPlan.value
                    // Highlight the category and the option that are currently selected
                    when (selected?.id) {
                        // Example: id 0 colors the calories button and the first calories label;
                        // id 1 colors the same button and the second label. The other pairs follow
                        // the same pattern.
                        0 -> {
                            caloriesBtn.setTextColor(ContextCompat.getColor(ctx, R.color.colorAccent))
                            caloriesFirstLabel.setTextColor(ContextCompat.getColor(ctx, R.color.colorAccent))
                        }
                        1 -> {
                            caloriesBtn.setTextColor(ContextCompat.getColor(ctx, R.color.colorAccent))
                            caloriesSecondLabel.setTextColor(ContextCompat.getColor(ctx, R.color.colorAccent))
                        }
                        2 -> {
                            proteinBtn.setTextColor(ContextCompat.getColor(ctx, R.color.colorAccent))
                            proteinFirstLabel.setTextColor(ContextCompat.getColor(ctx, R.color.colorAccent))
                        }
                        3 -> {
                            proteinBtn.setTextColor(ContextCompat.getColor(ctx, R.color.colorAccent))
                            proteinSecondLabel.setTextColor(ContextCompat.getColor(ctx, R.color.colorAccent))
                        }
                        4 -> {
                            carbsBtn.setTextColor(ContextCompat.getColor(ctx, R.color.colorAccent))
                            carbsFirstLabel.setTextColor(ContextCompat.getColor(ctx, R.color.colorAccent))
                        }
                        5 -> {
                            carbsBtn.setTextColor(ContextCompat.getColor(ctx, R.color.colorAccent))
                            carbsSecondLabel.setTextColor(ContextCompat.getColor(ctx, R.color.colorAccent))
                        }
                        6 -> {
                            fatsBtn.setTextColor(ContextCompat.getColor(ctx, R.color.colorAccent))
                            fatsFirstLabel.setTextColor(ContextCompat.getColor(ctx, R.color.colorAccent))
                        }
                        7 -> {
                            fatsBtn.setTextColor(ContextCompat.getColor(ctx, R.color.colorAccent))
                            fatsSecondLabel.setTextColor(ContextCompat.getColor(ctx, R.color.colorAccent))
                        }
                        // Ids 8 and 9 color only a time label, with no category button, since
                        // prepTimeBtn is hidden further down.
                        8 -> {
                            ContextCompat.getColor(ctx, R.color.colorAccent)
                                .let {
                                    timeFirstLabel.setTextColor(
                                        it
                                    )
                                }
                        }
                        9 -> {
                            ContextCompat.getColor(ctx, R.color.colorAccent)
                                .let {
                                    timeSecondLabel.setTextColor(
                                        it
                                    )
                                }
                        }
                        // Ids 12 and 13 color the recently added button and its first or second
                        // label.
                        12 -> {
                            recentlyAddedBtn.setTextColor(ContextCompat.getColor(ctx, R.color.colorAccent))
                            recentFirstLabel.setTextColor(ContextCompat.getColor(ctx, R.color.colorAccent))
                        }
                        13 -> {
                            recentlyAddedBtn.setTextColor(ContextCompat.getColor(ctx, R.color.colorAccent))
                            recentSecondLabel.setTextColor(ContextCompat.getColor(ctx, R.color.colorAccent))
                        }
                    }

                    // Every category button gets its own listener over the same binding, row list
                    // and indicator list. Only the last number differs: here 4 for calories, 1 for
                    // protein, 2 for carbs, 3 for fats and 0 for recent.
                    caloriesBtn.setOnClickListener(
                        SortCategoryClickListener(
                            bind,
                            dialog,
                            sortRows,
                            sortIndicators,
                            4
                        )
                    )

                    // One mutable holder, first filled with the view model's current sort, is
                    // passed to every option row listener. Any change one of them makes to element
                    // is seen by the others for as long as this popup lives.
                    val currentSort = Ref.ObjectRef<SortOption?>()
                    currentSort.element = dialog.viewModel.selectedPlan.value

                    // A category's two rows and indicator are made visible only when the current
                    // sort is one of that category's two options. Otherwise they keep the
                    // visibility the layout gives them.
                    if (currentSort.element == SortOption.FromHigherToLowerCalories
                        || currentSort.element == SortOption.FromLowerToHigherCalories) {
                        caloriesFirstRow.setVisibleOrGone(true)
                        caloriesSecondRow.setVisibleOrGone(true)
                        caloriesIndicator.setVisibleOrGone(true)
                    }

                    // Across all twelve rows, the codes 0 to 11 are each used once: calories 3 and
                    // 4, protein 5 and 6, carbs 7 and 8, fats 10 on the first row and 9 on the
                    // second, time 0 and 11, recent 2 and 1.
                    caloriesFirstRow.setOnClickListener(
                        SortMenuClickListener(
                            popup,
                            currentSort,
                            dialog,
                            3
                        )
                    )
                    caloriesSecondRow.setOnClickListener(
                        SortMenuClickListener(
                            popup,
                            currentSort,
                            dialog,
                            4
                        )
                    )
                    proteinBtn.setOnClickListener(
                        SortCategoryClickListener(
                            bind, dialog,
                            sortRows,
                            sortIndicators,
                            1
                        )
                    )

                    // Protein uses the same expansion rule, checked against its own pair of
                    // options.
                    if (currentSort.element == SortOption.FromLowerToHigherProtein
                        || currentSort.element == SortOption.FromHigherToLowerProteins
                    ) {
                        proteinFirstRow.setVisibleOrGone(true)
                        proteinSecondRow.setVisibleOrGone(true)
                        proteinIndicator.setVisibleOrGone(true)
                    }
                    proteinFirstRow.setOnClickListener(
                        SortMenuClickListener(
                            popup,
                            currentSort,
                            dialog,
                            5
                        )
                    )
                    proteinSecondRow.setOnClickListener(
                        SortMenuClickListener(
                            popup,
                            currentSort,
                            dialog,
                            6
                        ))
                    carbsBtn.setOnClickListener(
                        SortCategoryClickListener(
                            bind, dialog,
                            sortRows,
                            sortIndicators,
                            2
                        )
                    )

                    if (currentSort.element == SortOption.FromHigherToLowerCarbs
                        || currentSort.element == SortOption.FromLowerToHigherCarbs
                        ) {
                        carbsFirstRow.setVisibleOrGone(true)
                        carbsSecondRow.setVisibleOrGone(true)
                        carbsIndicator.setVisibleOrGone(true)
                    }
                    carbsFirstRow.setOnClickListener(
                        SortMenuClickListener(
                            popup,
                            currentSort,
                            dialog,
                            7
                        )
                    )
                    carbsSecondRow.setOnClickListener(
                        SortMenuClickListener(
                            popup,
                            currentSort,
                            dialog,
                            8
                        )
                    )
                    fatsBtn.setOnClickListener(
                        SortCategoryClickListener(
                            bind, dialog,
                            sortRows,
                            sortIndicators,
                            3
                        )
                    )

                    if (currentSort.element == SortOption.FromLowerToHigherFats
                        || currentSort.element == SortOption.FromHigherToLowerFats
                        ) {
                        fatsFirstRow.setVisibleOrGone(true)
                        fatsSecondRow.setVisibleOrGone(true)
                        fatsIndicator.setVisibleOrGone(true)
                    }
                    // Here the second row is wired before the first. The order of these calls does
                    // not matter, because each row keeps only its own listener.
                    fatsSecondRow.setOnClickListener(
                        SortMenuClickListener(
                            popup,
                            currentSort,
                            dialog,
                            9
                        )
                    )
                    fatsFirstRow.setOnClickListener(
                        SortMenuClickListener(
                            popup,
                            currentSort,
                            dialog,
                            10
                        )
                    )
                    // The prep-time category button is hidden in both modes. The time rows are
                    // expanded and given listeners only in recipe mode, so outside it codes 0 and
                    // 11 are never attached.
                    prepTimeBtn.setVisibleOrGone(false)
                    if(isRecipesMode) {
                        if (currentSort.element == SortOption.FromHigherToLowerTime
                            || currentSort.element == SortOption.FromLowerToHigherTime) {

                            timeFirstRow.setVisibleOrGone(true)
                            timeSecondRow.setVisibleOrGone(true)
                            timeIndicator.setVisibleOrGone(true)
                        }
                        timeSecondRow.setOnClickListener(
                            SortMenuClickListener(
                                popup,
                                currentSort,
                                dialog,
                                11
                            )
                        )
                        // The first time row gets code 0, the lowest code of all rows.
                        timeFirstRow.setOnClickListener(SortMenuClickListener(popup, currentSort, dialog, 0))
                    }
                    recentlyAddedBtn.setOnClickListener(
                        SortCategoryClickListener(
                            bind, dialog,
                            sortRows,
                            sortIndicators,
                            0
                        )
                    )

                    // The recently added category follows the same rule, and its rows are wired
                    // second row first, like fats and time.
                    if (currentSort.element == SortOption.FromHigherToLowerRecentRecord
                        || currentSort.element == SortOption.FromLowerToHigherRecentRecord
                        ) {
                        recentFirstRow.setVisibleOrGone(true)
                        recentSecondRow.setVisibleOrGone(true)
                        recentIndicator.setVisibleOrGone(true)
                    }
                    recentSecondRow.setOnClickListener(
                        SortMenuClickListener(
                            popup,
                            currentSort,
                            dialog,
                            1
                        )
                    )
                    recentFirstRow.setOnClickListener(
                        SortMenuClickListener(
                            popup,
                            currentSort,
                            dialog,
                            2
                        )
                    )
                    // This is reported each time the popup opens, before any option is picked.
                    dialog.draletoAnalyticManager.setTapForYouSort()
                }
            }
        }
    }
}
