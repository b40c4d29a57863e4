/*
 * RecyclerView view holder that keeps an UpdateDescriptionBinding and its owning PlanAdapter,
 * using the binding's root as the item view.
 */
package app.priveria;

import androidx.recyclerview.widget.RecyclerView;

import buttonbinding.UpdateDescriptionBinding;

public final class ConstraintDayHolder extends RecyclerView.ViewHolder {
    public final PlanAdapter owner;
    public final UpdateDescriptionBinding binding;

    public ConstraintDayHolder(PlanAdapter owner, UpdateDescriptionBinding binding) {
        super(binding.getRoot());
        this.owner = owner;
        this.binding = binding;
    }
}
