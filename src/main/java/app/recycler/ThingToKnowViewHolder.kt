package app.recycler

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.PhotoCaptureController

/**
 * Row of the fasting screen's "things to know" list (MultiTypeAdapter case 0). The binding is
 * built with the (group, view, label) constructor, so its lock slot holds the card's root
 * FrameLayout, which becomes the item view. [listener] is the adapter itself: the row's
 * ClickHandler (kind 1) reads the host fragment from it.
 */
class ThingToKnowViewHolder(val adapter: MultiTypeAdapter, val binding: PhotoCaptureController) : RecyclerView.ViewHolder(
    binding.lock as View
) {
    val listener: MultiTypeAdapter get() = adapter
}
