/*
 * RecyclerView holder whose item view is the binding's root ConstraintLayout; it keeps references
 * to both the binding and the owning PlanRecipeAdapter.
 */
package app.compose;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;


public final class ConstraintViewHolder extends RecyclerView.ViewHolder {
    public final DayItemBinding binding;
    public final PlanRecipeAdapter owner;

    public ConstraintViewHolder(PlanRecipeAdapter this$0, DayItemBinding binding2) {
        // The root view is cast to ConstraintLayout, so a binding with any other root type fails
        // here.
        super((ConstraintLayout) binding2.rootView);
        this.owner = this$0;
        this.binding = binding2;
    }
}
