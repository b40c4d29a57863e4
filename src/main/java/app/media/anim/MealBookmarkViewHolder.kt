package app.media.anim

import androidx.recyclerview.widget.RecyclerView

/**
 * A saved meal of simple foods in [RecipesBookmarkAdapter]. A tap on its card opens the meal
 * (RechangeActionLambda 0); its bookmark button saves or removes it (ActionDispatcher2 11), which
 * reads [adapter] and [binding].
 */
class MealBookmarkViewHolder(val adapter: RecipesBookmarkAdapter, val binding: ItemSavedMealBinding) :
    RecyclerView.ViewHolder(binding.root)
