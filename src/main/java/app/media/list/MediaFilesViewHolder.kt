package app.media.list

import androidx.recyclerview.widget.RecyclerView
import bindings.AnimationBinding

/** One media cell; keeps the adapter that created it, whose state the bind reads. */
class MediaFilesViewHolder(val adapter: MediaFilesAdapter, val binding: AnimationBinding) :
    RecyclerView.ViewHolder(binding.root)
