/*
 * Serves as one reusable callback for several data feeds of the foods screen, with the constructor
 * index picking the branch: closing the dialog, showing an available-recipes count, writing that
 * count into the adapter's header row, or loading the primary or secondary food list. Every branch
 * casts the untyped payload to the type its feed sends, so a mismatched payload throws a cast
 * exception. The count branches recolour the counter and toggle buttons, while the list branches
 * rebuild the checked state from the view model's saved selection, submit the list and reapply the
 * current filter. Most branches dereference the fragment binding with !!, so they must run only
 * while the view exists.
 */
package app.calories

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.View
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import app.notifications4.setVisibleOrGone
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.configurePlan.FoodsFragment
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.dataclass.HeaderFood
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.dataclass.PlannerFoodRecyclerItem
import java.text.DecimalFormat

// The index chosen at construction decides which observer of the fragment this instance serves.
class PlannerFoodsCallback (val fragment: FoodsFragment, val index: Int): (Any?) -> Unit {

    override fun invoke(data : Any?) {
        when(index){
            0->{
                // The cast only checks that the payload is a View; its value is otherwise unused.
                data as View
                fragment.dismiss()
            }
            1, 4->{
                val count = data as Int?
                if (count != null){
                    // A count of -1 disables the buttons; any other value, including 0, enables
                    // them.
                    fragment.updateButtonsEnabled(count != -1)
                    // A count below 10 turns the counter red only while the quantity button is
                    // visible: 7 with the button shown gives red, 7 with it hidden falls to the
                    // default colour, and -1 is red when visible.
                    if (count < 10 && fragment.binding!!.btnAvailableRecipesQuantity.visibility == View.VISIBLE){
                        // Both colour branches refresh the adapter, unlike index 5, which only
                        // recolours.
                        fragment.foodsAdapter?.refresh()
                        fragment.binding!!.btnAvailableRecipesQuantity.setTextColor(Color.RED)
                        fragment.binding!!.tvAvailableRecipesLabel.setTextColor(Color.RED)
                        fragment.binding!!.tvAvailableRecipesTitle.setTextColor(Color.RED)
                        fragment.binding!!.progressAvailableRecipes.indeterminateTintList = ColorStateList.valueOf(
                            Color.RED)
                    }else{
                        fragment.foodsAdapter?.refresh()
                        fragment.binding!!.btnAvailableRecipesQuantity.setTextColor(ContextCompat.getColor(fragment.requireContext(),
                            2131099871))
                        fragment.binding!!.tvAvailableRecipesLabel.setTextColor(ContextCompat.getColor(fragment.requireContext(),
                            2131099871))
                        fragment.binding!!.tvAvailableRecipesTitle.setTextColor(ContextCompat.getColor(fragment.requireContext(),
                            2131099871))
                        fragment.binding!!.progressAvailableRecipes.indeterminateTintList = ColorStateList.valueOf(
                            ContextCompat.getColor(fragment.requireContext(), 2131099871))
                    }
                    // The pattern groups thousands, so 12345 shows as 12,345, with grouping and
                    // separator chosen by the default locale; -1 is shown as -1.
                    fragment.binding!!.btnAvailableRecipesQuantity.text=  DecimalFormat("###,###,###.###").format(count)
                }
            }
            2->{
                val count = data as Int?
                if (count != null){
                    val adapter = fragment.foodsAdapter
                    if (adapter != null){
                        // first() throws if the adapter holds no HeaderFood, so the header row
                        // must be present before a count arrives; notifyDataSetChanged then
                        // redraws all rows.
                        adapter.items.filterIsInstance<HeaderFood>().first().numberOfAvailableRecipesPlanner = count
                        adapter.notifyDataSetChanged()
                    }
                }
            }
            3->{
                val list = data as List<PlannerFoodRecyclerItem>?
                if (fragment.viewModel.selectedFoodIds == null){
                    fragment.viewModel.selectedFoodIds = ArrayList(list!!.map { it.firebaseID })
                }
                val vegetablesIds = ArrayList<String>()
                fragment.vegetableFoodIds = vegetablesIds
                val typedList = list!!
                // Vegetable ids are those whose macroType equals "Vegetables" exactly; the
                // comparison is case-sensitive.
                val destination = typedList.filter { it.macroType == "Vegetables" }
                vegetablesIds.addAll(destination.map { it.firebaseID })
                println(fragment.viewModel.selectedFoodIds.toString())
                // Clearing every flag first keeps checks carried over from an earlier list off
                // items no longer in the selection.
                for (item in typedList) {
                    item.isChecked = false
                }
                if (fragment.viewModel.selectedFoodIds!!.isNotEmpty()){
                    for (item in typedList) {
                        if (fragment.viewModel.selectedFoodIds!!.contains(item.firebaseID)) item.isChecked = true
                    }
                }
                (fragment.binding!!.layoutProgressBar.groupProgressBarDefault as Group).setVisibleOrGone(false)
                // The filter is reapplied after submission, using the view model's current filter
                // data.
                fragment.submitFoods(typedList)
                fragment.viewModel.applyFilter(fragment.viewModel.currentFilterData)
            }
            5->{
                val count = data as Int?
                if (count != null){
                    fragment.updateButtonsEnabled(count != -1)
                    if (count < 10 && fragment.binding!!.btnAvailableRecipesQuantity.visibility == View.VISIBLE){
                        fragment.binding!!.btnAvailableRecipesQuantity.setTextColor(Color.RED)
                        fragment.binding!!.tvAvailableRecipesLabel.setTextColor(Color.RED)
                        fragment.binding!!.tvAvailableRecipesTitle.setTextColor(Color.RED)
                        fragment.binding!!.progressAvailableRecipes.indeterminateTintList = ColorStateList.valueOf(
                            Color.RED)
                    }else{
                        fragment.binding!!.btnAvailableRecipesQuantity.setTextColor(ContextCompat.getColor(fragment.requireContext(),
                            2131099871))
                        fragment.binding!!.tvAvailableRecipesLabel.setTextColor(ContextCompat.getColor(fragment.requireContext(),
                            2131099871))
                        fragment.binding!!.tvAvailableRecipesTitle.setTextColor(ContextCompat.getColor(fragment.requireContext(),
                            2131099871))
                        fragment.binding!!.progressAvailableRecipes.indeterminateTintList = ColorStateList.valueOf(
                            ContextCompat.getColor(fragment.requireContext(), 2131099871))
                    }
                    fragment.binding!!.btnAvailableRecipesQuantity.text=  DecimalFormat("###,###,###.###").format(count)
                }
            }
            else->{
                // Any other index, including negatives, repeats the list handling above against
                // the secondary selection and the secondary filter.
                val list = data as List<PlannerFoodRecyclerItem>?
                if (fragment.viewModel.selectedSecondaryFoodIds == null){
                    fragment.viewModel.selectedSecondaryFoodIds = ArrayList(list!!.map { it.firebaseID })
                }
                val vegetablesIds = ArrayList<String>()
                fragment.vegetableFoodIds = vegetablesIds
                val typedList = list!!
                val destination = typedList.filter { it.macroType == "Vegetables" }
                vegetablesIds.addAll(destination.map { it.firebaseID })
                println(fragment.viewModel.selectedSecondaryFoodIds.toString())
                for (item in typedList) {
                    item.isChecked = false
                }
                if (fragment.viewModel.selectedSecondaryFoodIds!!.isNotEmpty()){
                    for (item in typedList) {
                        if (fragment.viewModel.selectedSecondaryFoodIds!!.contains(item.firebaseID)) item.isChecked = true
                    }
                }
                (fragment.binding!!.layoutProgressBar.groupProgressBarDefault as Group).setVisibleOrGone(false)
                fragment.submitFoods(typedList)
                fragment.viewModel.applySecondaryFilter(fragment.viewModel.currentFilterData)
            }
        }

    }
}
