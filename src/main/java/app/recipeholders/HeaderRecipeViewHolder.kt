package app.recipeholders

import androidx.recyclerview.widget.RecyclerView
import com.dalrivo.technologies.Draleto.refactor.ui.recipes.RecipesBookmarkAdapter

/**
 * The For You list's title row ([com.dalrivo.technologies.Draleto.refactor.ui.recipes.dataclasses.HeaderRecipe]);
 * its sort button opens the sort menu (ClickHandler 25), which reads [adapter] and [binding].
 */
class HeaderRecipeViewHolder(val adapter: RecipesBookmarkAdapter, val binding: ItemRecipeHeaderBinding) :
    RecyclerView.ViewHolder(binding.root)
