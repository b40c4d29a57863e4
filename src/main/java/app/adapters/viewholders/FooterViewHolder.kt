/*
 * Plain footer holder that keeps the adapter, binding and the database fragment, which
 * FooterClickListener reads as listenerFooter.
 */
package app.adapters.viewholders

import androidx.recyclerview.widget.RecyclerView
import app.databinding.FragmentBinding
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.DatabaseFragment

class FooterViewHolder(
    val adapter: MealItemAdapter2,
    val binding: FragmentBinding,
    val listenerFooter: DatabaseFragment
) : RecyclerView.ViewHolder(binding.root) {

}
