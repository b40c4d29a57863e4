package grouping

import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.regulatItem.FavoriteMealItem

/**
 * The favourites and my-foods lists of the database tab by category: DatabaseFragment builds one
 * each time it shows a list, from its [items] sorted by name, the view model's [categories], and
 * [labelOf], the label a category shows (null is the all-meals group, "" the uncategorized one).
 * Guess: nothing reads the groups yet, so only what the fragment hands in is kept.
 */
class CategoryGrouper(
    val items: List<FavoriteMealItem>,
    val categories: List<*>?,
    val labelOf: (String?) -> String,
)
