package app.priveria;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import updates.UpdateDescriptionBinding;

/**
 * Row holder for the update description binding, keeping the owning adapter for bound callbacks.
 */
public final class ConstraintDayHolder extends RecyclerView.ViewHolder {
    public final PlanAdapter owner;
    public final UpdateDescriptionBinding binding;

    public ConstraintDayHolder(PlanAdapter owner, UpdateDescriptionBinding binding) {
        // The binding root is cast to ConstraintLayout, so a different root type fails here with
        // ClassCastException.
        super((ConstraintLayout) binding.root);
        this.owner = owner;
        this.binding = binding;
    }
}
