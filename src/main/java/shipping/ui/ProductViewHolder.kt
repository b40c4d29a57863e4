package shipping.ui

import androidx.recyclerview.widget.RecyclerView
import databinding.FragmentBinding

/**
 * One shipped-order row of [ShippedProductAdapter]: its binding, and the adapter that made it,
 * whose context and user the row is bound with.
 */
class ProductViewHolder(
    val adapter: ShippedProductAdapter,
    val binding: FragmentBinding
) : RecyclerView.ViewHolder(binding.root)
