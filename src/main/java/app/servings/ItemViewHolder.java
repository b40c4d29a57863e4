package app.servings;

import app.ui.binding.ConstraintFrameBinding;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds one row's binding and the adapter that created it, so binding code can reach adapter
 * state.
 */
public final class ItemViewHolder extends RecyclerView.ViewHolder {

    public final TallariaResultsAdapter owner;
    public final ConstraintFrameBinding binding;

    public ItemViewHolder(TallariaResultsAdapter owner, ConstraintFrameBinding binding) {
        // The row's item view is the binding's rootLayout, so the binding must be inflated before
        // this is built.
        super(binding.rootLayout);
        this.owner = owner;
        this.binding = binding;
    }
}
