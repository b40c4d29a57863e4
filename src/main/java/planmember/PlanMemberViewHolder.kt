package planmember

import androidx.recyclerview.widget.RecyclerView
import app.recycler.MultiTypeAdapter

/**
 * Row of the plan members list (MultiTypeAdapter case 1). [adapter] is the adapter itself: the
 * row reads its context from it and hands it to the row's ClickHandler (kind 9).
 */
class PlanMemberViewHolder(val adapter: MultiTypeAdapter, val binding: AgeDialogBinding) : RecyclerView.ViewHolder(
    binding.root
)
