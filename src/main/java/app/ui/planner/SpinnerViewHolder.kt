package app.ui.planner

import androidx.recyclerview.widget.RecyclerView

/** The planner-foods list's database-language picker. */
class SpinnerViewHolder(val binding: ItemPlannerFoodLanguageBinding) : RecyclerView.ViewHolder(binding.root) {
    /** Set by a tap on the picker, so that only the user's own selection changes the language. */
    var isSpinnerTouched = false
}
