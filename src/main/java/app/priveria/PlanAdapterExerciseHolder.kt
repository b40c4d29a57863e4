package app.priveria

import androidx.recyclerview.widget.RecyclerView
import exercisebinding.AdjustViewBinding

/** PlanAdapter's view type 13: one exercise row; PlanAdapter.onBindViewHolder binds it. */
class TextStyle2(val owner: PlanAdapter, val binding: AdjustViewBinding) : RecyclerView.ViewHolder(binding.root)
