/*
 * Binds the "add food or recipe" row of a meal section in the plan list. It sets side margins,
 * then hides the row when the adapter reports no record. When the meal exists in the record's
 * sorted meals, it adds a bottom margin. A one-shot highlight is shown and then hidden by
 * FocusAnimationCoroutine after its 5200 ms fade. The add button calls the adapter's listener with
 * this row's meal.
 */
package app.compose

import android.annotation.SuppressLint
import androidx.compose.ui.graphics.Color
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.description.UpdateDescriptionBinding
import app.notifications4.dpToPx
import app.notifications4.fadeOut
import app.notifications4.setDebouncedClickListener
import app.notifications4.setVisibleOrGone
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.dataclass.AddingMealItemButton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MealItemViewHolder2(val adapter: PlanAdapter, val binding: UpdateDescriptionBinding) :
    RecyclerView.ViewHolder(binding.root) {

    @SuppressLint("ResourceType")
    fun bind(item: AddingMealItemButton) {
        // Side margins are set before the early return, so hidden rows get them too.
        binding.container.updateLayoutParams<ConstraintLayout.LayoutParams> {
            marginStart = 20f.dpToPx()
            marginEnd = 20f.dpToPx()
        }
        if (!adapter.isRecordAvailable()) {
            binding.root.setVisibleOrGone(false)
            return
        }
        // The !! means this path needs a non-null current record.
        val record = adapter.viewModel.currentRecordFlow.value!!
        val mealExists = record.fetchMealSort(adapter.context)
            .firstOrNull { it.mealTypeModel.id == item.meal.mealTypeModel.id } != null

        if (mealExists) {
            binding.container.updateLayoutParams<ConstraintLayout.LayoutParams> {
                bottomMargin = 20f.dpToPx()
            }
        }

        if (item.showFocusAnimation) {
            // Clears the flag on the item, so rebinding the same item does not replay the
            // highlight.
            item.showFocusAnimation = false
            with(binding.focusAnimationView) {
                setVisibleOrGone(true)
                this.fadeOut(5200L)
                val backgroundColor = Color(ContextCompat.getColor(adapter.context, R.color.optionColor10))
                setContent {
                    AnimatedHighlightBackground(
                        backgroundColor = backgroundColor
                    )
                }
                // Hides the highlight once the fade has finished
                CoroutineScope(Dispatchers.Main).launch {
                    FocusAnimationCoroutine(this@MealItemViewHolder2).animate()
                }
            }
        } else binding.focusAnimationView.setVisibleOrGone(false)

        val fragment: Fragment? = adapter.fragment
        // fragment!! requires the adapter's fragment to be set. Clicks within 1000 ms are
        // debounced, tied to the fragment's view lifecycle.
        binding.addButtonCard.setDebouncedClickListener(1000L, lifecycleOwner = fragment!!.viewLifecycleOwner) {
            adapter.listener?.addFoodOrRecipe(item.meal)
        }
    }
}
