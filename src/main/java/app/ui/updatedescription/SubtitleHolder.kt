package app.ui.updatedescription

import androidx.recyclerview.widget.RecyclerView
import app.recycler.MultiViewAdapter
import j6.AgeDialogBinding

/**
 * One slide of the update-description pager (MultiViewAdapter's mode 1): the adapter, the slide's
 * binding, and the subtitle and image address that the last bind gave it. The binding's root
 * becomes the item view.
 */
class SubtitleHolder(val adapter: MultiViewAdapter, val binding: AgeDialogBinding) : RecyclerView.ViewHolder(
    binding.root
) {
    /** Empty until bound; an empty subtitle hides its text view. */
    var subTitle: String = ""

    /** Address of the slide's image; loaded with a placeholder on failure. */
    var image: String = ""
}
