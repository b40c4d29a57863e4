/*
 * Holds one summary row's binding, its listener and its owning adapter, which binding code reads
 * for user, context, units and flags.
 */
package app.ui.textlist

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import viewbinding.UpdateDescriptionBinding

class CheckInSummaryViewHolder(val adapter: CheckInSummaryAdapter, val binding: UpdateDescriptionBinding, val listener: CheckInSummaryListener) : RecyclerView.ViewHolder(binding.root as ConstraintLayout)
