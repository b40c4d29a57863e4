package app.recipes

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import android.widget.TextView

/**
 * One recipe tag row of the filter sheet's tag list ([FilterTagsAdapter]): its [binding]'s chip
 * (callback, the view ClickActionListener re-backs with bk_tag_open / bk_tag_closed when the tag is
 * toggled) and the tag's name in it.
 */
class RecipeTagsAdapter(val binding: RecipeTagRowBinding) : RecyclerView.ViewHolder(binding.root)

/** The views of a tag row, built in code ([FilterTagsAdapter]): no layout file holds them. */
class RecipeTagRowBinding(val root: View, val callback: ConstraintLayout, val tagName: TextView)
