/*
 * Wraps the root view of a TextImageBinding as a row and keeps the adapter and history fragment
 * for whoever binds it.
 */
package app.recycler

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.TextImageBinding
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.fastic.FasticHistoryFragment

class FasticHistoryViewHolder(val adapter: MultiViewAdapter, val binding: TextImageBinding, val fragment: FasticHistoryFragment) : RecyclerView.ViewHolder(
    binding.root
)
