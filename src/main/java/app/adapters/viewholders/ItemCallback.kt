package app.adapters.viewholders

import androidx.recyclerview.widget.DiffUtil
import app.food.model.ViewHolderBase
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.cameraBarcode.dataclass.HelperViewHolder

/**
 * Compares the rows of MultiViewAdapter's mode 3 (the barcode's food list) for its AsyncListDiffer; [kind] 1 is
 * the one the adapter makes. Guess: a food row stays the same row while it shows an equal item, and the helper
 * row is one row.
 */
class ItemCallback(val kind: Int) : DiffUtil.ItemCallback<ViewHolderBase>() {
    override fun areItemsTheSame(oldItem: ViewHolderBase, newItem: ViewHolderBase): Boolean =
        oldItem == newItem || (oldItem is HelperViewHolder && newItem is HelperViewHolder)

    override fun areContentsTheSame(oldItem: ViewHolderBase, newItem: ViewHolderBase): Boolean = oldItem == newItem
}
