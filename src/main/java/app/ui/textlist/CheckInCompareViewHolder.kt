/*
 * Holds one row of the compare list. It keeps the row's check-in and sets up a nested vertical
 * list adapter for the row's summary lines, which CheckInMultiAdapter refills on each bind.
 */
package app.ui.textlist

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.CheckInDataToCompare
import viewbinding.UpdateDescriptionBinding

class CheckInCompareViewHolder(val adapter: CheckInMultiAdapter, val binding: UpdateDescriptionBinding, val listener: CheckInCompareListener) : RecyclerView.ViewHolder(binding.root as ConstraintLayout) {
    lateinit var item: CheckInDataToCompare
    val rvAdapter: TextListAdapter
    init {
        rvAdapter = TextListAdapter(adapter.context)
        val rvLayoutManager = LinearLayoutManager(adapter.context)
        // The fourth binding slot holds the rvSummary list.
        val rvSummary = binding.fourth as RecyclerView
    rvSummary.setLayoutManager(rvLayoutManager)
    rvSummary.setAdapter(rvAdapter)
    }
}
