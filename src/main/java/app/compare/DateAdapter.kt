package app.compare

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ConstraintTextBinding

/**
 * The compare-foods list's placeholder row (view type 0 and unknown types): a holder over
 * constraint_text whose root the adapter keeps INVISIBLE, so the row only takes up its space at
 * the top of the list.
 */
class DateAdapter(val binding: ConstraintTextBinding) : RecyclerView.ViewHolder(binding.root)
