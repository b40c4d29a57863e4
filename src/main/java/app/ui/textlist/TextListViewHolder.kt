package app.ui.textlist

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemTextListBinding

/** One text row of [TextListAdapter] (the check-in data lists); [binding] holds the row's text view. */
class TextListViewHolder(val binding: ItemTextListBinding) : RecyclerView.ViewHolder(binding.root)
