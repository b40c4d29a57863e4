package app.ui.binding

import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/**
 * Binding of the item_text_list row (TextListAdapter): its ConstraintLayout root and the text
 * view (text_view_6) that shows one item. [kind] is the binding kind the adapter builds it with.
 */
class ItemTextListBinding(
    val kind: Int,
    private val rootView: ConstraintLayout,
    val contentView: TextView,
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}
