/*
 * Holds one row of CheckInMultiAdapter, built from an UpdateDescriptionBinding, and keeps
 * listenerItem so click listeners can reach the hosting fragment. On construction it fills the
 * row's nested list (binding.fourth) with a new TextListAdapter and a default vertical
 * LinearLayoutManager.
 */
package app.progress.checkin

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.textlist.CheckInMultiAdapter
import app.ui.textlist.TextListAdapter
import viewbinding.UpdateDescriptionBinding

public class CheckInViewHolder(
    val owner: CheckInMultiAdapter,
    val binding: UpdateDescriptionBinding,
    val listenerItem: InjectableFragment
) : RecyclerView.ViewHolder(binding.root) {

    lateinit var rvChecKInData: TextListAdapter

    /**
     * rvChecKInData is assigned here during construction, so the lateinit property is set before
     * any caller reads it.
     */
    init {
        val manager = LinearLayoutManager(owner.context)
        rvChecKInData = TextListAdapter(owner.context)
        val recyclerView = binding.fourth as RecyclerView
        recyclerView.layoutManager = manager
        recyclerView.adapter = rvChecKInData
    }
}
