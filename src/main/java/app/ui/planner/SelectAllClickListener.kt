/*
 * Handles the select-all and deselect-all action on a food category header in the planner's food
 * list. The constructor called decides the branch: with owner before viewHolder it is type 0,
 * which updates the header's selectAllText; with the two swapped it is type 1, which updates
 * selectAllAction and may first stop the click for Keto users. Both branches flip the
 * HeaderTitleAdapter's haveToSelectAll flag, give every item of the category the flag's previous
 * value as isChecked, redraw the rows after the header and pass the items to the bottom sheet
 * through PlannerFoodCallback.
 */
package app.ui.planner

import android.util.Log
import android.view.View
import callbacks.PlannerFoodCallback
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.ui.onBoarding.signin.dataclass.HeaderTitleAdapter
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.dataclass.PlannerFoodRecyclerItem
import kotlin.jvm.internal.Ref

class SelectAllClickListener : View.OnClickListener {
    val type: Int
    val adapter: HeaderTitleAdapter
    val owner: HeaderViewHolder
    val viewHolder: FoodRecyclerAdapter
    val elements: ArrayList<PlannerFoodRecyclerItem>
    val total: Ref.IntRef
    val pos: Int

    constructor(
        adapter: HeaderTitleAdapter,
        owner: HeaderViewHolder,
        viewHolder: FoodRecyclerAdapter,
        elements: ArrayList<PlannerFoodRecyclerItem>,
        total: Ref.IntRef,
        pos: Int
    ) {
        this.type = 0
        this.adapter = adapter
        this.owner = owner
        this.viewHolder = viewHolder
        this.elements = elements
        this.total = total
        this.pos = pos
    }

    /**
     * Same parameters as the first constructor with viewHolder and owner swapped; that order alone
     * selects type 1.
     */
    constructor(
        adapter: HeaderTitleAdapter,
        viewHolder: FoodRecyclerAdapter,
        owner: HeaderViewHolder,
        elements: ArrayList<PlannerFoodRecyclerItem>,
        total: Ref.IntRef,
        pos: Int
    ) {
        this.type = 1
        this.adapter = adapter
        this.viewHolder = viewHolder
        this.owner = owner
        this.elements = elements
        this.total = total
        this.pos = pos
    }

    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                // Read before the flip below, so the label and every item's isChecked use the old
                // value; for example, true sets the label to deselect all, checks every item and
                // leaves the flag false, so the next click unchecks them.
                val haveToSelectAll  =  adapter.haveToSelectAll
                owner.binding.selectAllText.text =  if (haveToSelectAll )
                    viewHolder.context.getString(R.string.deselect_all)
                else
                    viewHolder.context.getString(R.string.select_all)

                adapter.haveToSelectAll  =  !adapter.haveToSelectAll
                elements.forEach {
                    it.isChecked = haveToSelectAll
                }
                // Logs how many rows lie after the header according to total, next to the
                // adapter's actual item count.
                Log.d("SelectAllFoods", (total.element - (pos+1)).toString())
                Log.d("SelectAllFoods", viewHolder.items.size.toString())
                // The category's items start right after the header, so a header at position 3
                // with 4 items redraws positions 4 to 7.
                viewHolder.notifyItemRangeChanged(pos+1, elements.size)
                (viewHolder.bottomSheet as PlannerFoodCallback).onCategoryItemsChanged(elements)
            }
            else -> {
                val haveToSelectAll  =  adapter.haveToSelectAll
                val bottomSheet = viewHolder.bottomSheet
                // The Keto check runs only when haveToSelectAll is false, the click that sets
                // every item's isChecked to false, and only for a user who is present; preferences
                // must then be non-null or the !! throws.
                if (!haveToSelectAll) {
                    val user = viewHolder.user
                    if (user != null) {
                        val macrosDistributionType = user.preferences!!.caloriesAndMacrosPreference.macrosDistributionType
                        // Keto users may be blocked from selecting every food of this section
                        if (macrosDistributionType == "Keto" && viewHolder.hasKetoRestriction && adapter.id == 2) {
                            (bottomSheet as PlannerFoodCallback).showKetoRestriction()
                            // Returning here leaves the label, the flag and every item unchanged.
                            return
                        }
                    }
                }
                owner.binding.selectAllAction.text =  if (haveToSelectAll )
                    viewHolder.context.getString(R.string.deselect_all)
                else
                    viewHolder.context.getString(R.string.select_all)

                adapter.haveToSelectAll  =  !adapter.haveToSelectAll
                elements.forEach {
                    it.isChecked = haveToSelectAll
                }
                Log.d("SelectAllFoods", (total.element - (pos+1)).toString())
                Log.d("SelectAllFoods", viewHolder.items.size.toString())
                viewHolder.notifyItemRangeChanged(pos+1, elements.size)
                (bottomSheet as PlannerFoodCallback).onCategoryItemsChanged(elements)
            }
        }
    }
}
