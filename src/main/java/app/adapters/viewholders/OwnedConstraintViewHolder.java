/*
 * Holder pairing an AnimationBinding with the MealItemAdapter2 that created it; its constructor
 * requires the binding root to be a ConstraintLayout, otherwise the cast throws
 * ClassCastException.
 */
package app.adapters.viewholders;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.expand.AnimationBinding;

public final class OwnedConstraintViewHolder extends RecyclerView.ViewHolder {
    
    public final MealItemAdapter2 adapter;

    public final AnimationBinding binding;
    
    public OwnedConstraintViewHolder(MealItemAdapter2 adapter, AnimationBinding binding) {
        super((ConstraintLayout) binding.root);
        this.adapter = adapter;
        this.binding = binding;
    }
}
