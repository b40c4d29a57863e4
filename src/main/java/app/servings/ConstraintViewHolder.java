package app.servings;

import fragmentviews.FragmentBinding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds one row's binding and the adapter that created it, for use when the row is bound.
 */
public final class ConstraintViewHolder extends RecyclerView.ViewHolder {

    public final TallariaResultsAdapter owner;
    public final FragmentBinding binding;

    public ConstraintViewHolder(TallariaResultsAdapter owner, FragmentBinding binding) {
        // The cast fails at construction if the binding's root is not a ConstraintLayout.
        super((ConstraintLayout) binding.root);
        this.owner = owner;
        this.binding = binding;
    }
}
