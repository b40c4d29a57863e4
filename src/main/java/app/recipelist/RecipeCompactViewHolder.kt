package app.recipelist

import androidx.recyclerview.widget.RecyclerView
import app.compose.PlanRecipeAdapter

/** A compact recipe row of [PlanRecipeAdapter]'s catalog mode; [owner] is the adapter that binds it. */
class RecipeCompactViewHolder(val owner: PlanRecipeAdapter, val binding: RecipeCompactBinding) :
    RecyclerView.ViewHolder(binding.root)
