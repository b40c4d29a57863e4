package app.ui.textlist

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.G0_2
import viewbinding.UpdateDescriptionBinding

/**
 * Holder for a compact summary row; the binding keeps views in the order built by
 * CheckInSummaryAdapter.
 */
class CheckInSummaryViewHolder(val adapter: CheckInSummaryAdapter, val binding: UpdateDescriptionBinding, val listener: CheckInSummaryListener) : G0_2(binding.root as ConstraintLayout)
