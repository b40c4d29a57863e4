package prototype

import android.view.View

/**
 * Click on a search history row: [kind] 0 (the text) searches [item] again, any other kind (the
 * icon) removes it from the history. Guess: the icon is the row's remove button.
 */
class PrototypeClickListener(
    val holder: PrototypeViewHolder,
    val item: String,
    val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        if (kind == 0) {
            holder.callback.onSuggestionClick(item)
        } else {
            holder.callback.removeSearchHistory(item)
        }
    }
}
