/*
 * Row holder pairing the adapter with a BarraTitlePlanFragmentBinding, whose root becomes the item
 * view handed to RecyclerView.
 */
package app.servings;

import voiceviews.BarraTitlePlanFragmentBinding;

import androidx.recyclerview.widget.RecyclerView;

public final class ProductViewHolder extends RecyclerView.ViewHolder {

    public final TallariaResultsAdapter owner;
    public final BarraTitlePlanFragmentBinding binding;

    public ProductViewHolder(TallariaResultsAdapter owner, BarraTitlePlanFragmentBinding binding) {
        super(binding.root);
        this.owner = owner;
        this.binding = binding;
    }
}
