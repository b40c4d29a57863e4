/*
 * RecyclerView view holder that keeps a ComposeLinearBinding and its owning PlanAdapter, using the
 * binding's rootLayout as the item view.
 */
package app.priveria;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.ComposeLinearBinding;

public final class OverlayDayHolder extends RecyclerView.ViewHolder {

    public final PlanAdapter owner;
    public final ComposeLinearBinding binding;

    public OverlayDayHolder(PlanAdapter owner, ComposeLinearBinding binding) {
        super(binding.rootLayout);
        this.owner = owner;
        this.binding = binding;
    }

}
