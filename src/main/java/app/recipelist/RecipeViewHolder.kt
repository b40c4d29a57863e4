package app.recipelist

import androidx.recyclerview.widget.RecyclerView
import app.compose.PlanRecipeAdapter

/** A recipe row of [PlanRecipeAdapter]'s recipes-screen mode; [owner] is the adapter that binds it. */
class RecipeViewHolder(val owner: PlanRecipeAdapter, val binding: ItemRecipeCardBinding) :
    RecyclerView.ViewHolder(binding.root)
