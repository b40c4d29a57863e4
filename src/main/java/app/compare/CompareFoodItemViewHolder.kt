/*
 * Row holder that keeps a ConstraintRootBinding, uses its root as the item view, and holds the
 * CompareFoodFragment passed as itemListener.
 */
package app.compare

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ConstraintRootBinding
import com.dalrivo.technologies.Draleto.refactor.ui.compareFoods.CompareFoodFragment

class CompareFoodItemViewHolder(
    val binding: ConstraintRootBinding,
    val itemListener: CompareFoodFragment)
  : RecyclerView.ViewHolder(binding.root)
