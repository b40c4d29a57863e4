/*
 * RecyclerView view holder that keeps a DualLayoutBinding and its owning PlanAdapter, using the
 * binding's root as the item view.
 */
package app.priveria;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.DualLayoutBinding;

public final class CalendarDayHolder extends RecyclerView.ViewHolder {
    public final PlanAdapter owner;
    public final DualLayoutBinding binding;

    public CalendarDayHolder(PlanAdapter owner, DualLayoutBinding binding) {
        super(binding.getRoot());
        this.owner = owner;
        this.binding = binding;
    }

}
