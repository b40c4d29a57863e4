package app.media.anim

import androidx.recyclerview.widget.RecyclerView

/**
 * A saved recipe in [RecipesBookmarkAdapter]. A tap on it opens the recipe (ActionDispatcher2 13);
 * its bookmark button saves or removes it (ActionDispatcher2 12), which reads [adapter] and
 * [binding].
 */
class CardBinding(val adapter: RecipesBookmarkAdapter, val binding: ItemSavedRecipeBinding) :
    RecyclerView.ViewHolder(binding.root) {

    /** The row's views under the name TintResetListener reads. */
    val content: ItemSavedRecipeBinding get() = binding
}
