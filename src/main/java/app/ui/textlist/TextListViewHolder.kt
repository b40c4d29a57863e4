package app.ui.textlist

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.IncludedLayoutBinding

/** One text row of [TextListAdapter] (the check-in data lists); [binding] holds the row's text view. */
class TextListViewHolder(val binding: IncludedLayoutBinding) : RecyclerView.ViewHolder(binding.root)
