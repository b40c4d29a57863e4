/*
 * Row holder that keeps its adapter and header binding. The binding's root, cast to
 * ConstraintLayout, becomes the item view, and the cast fails for any other root type.
 */
package app.servings;

import headerviews.HeaderResultsBinding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class ConstraintViewHolder extends RecyclerView.ViewHolder {

    public final TallariaResultsAdapter owner;
    public final HeaderResultsBinding binding;

    public ConstraintViewHolder(TallariaResultsAdapter owner, HeaderResultsBinding binding) {
        super((ConstraintLayout) binding.root);
        this.owner = owner;
        this.binding = binding;
    }
}
