/*
 * RecyclerView holder whose item view is the root of a ComposeContentBinding; it exposes that
 * binding and the owning MealItemAdapter2 as final fields.
 */
package app.adapters.viewholders;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.ComposeContentBinding;

public final class BindingViewHolder extends RecyclerView.ViewHolder {
    
    public final MealItemAdapter2 adapter;

    public final ComposeContentBinding binding;
    
    public BindingViewHolder(MealItemAdapter2 adapter, ComposeContentBinding binding) {
        super(binding.root);
        this.adapter = adapter;
        this.binding = binding;
    }
}
