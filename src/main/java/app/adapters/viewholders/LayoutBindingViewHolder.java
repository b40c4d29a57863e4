/*
 * RecyclerView holder for a BannerBinding; the binding's root is cast to ConstraintLayout before
 * it becomes the item view, so another root type throws ClassCastException.
 */
package app.adapters.viewholders;

import app.ui.binding.BannerBinding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class LayoutBindingViewHolder extends RecyclerView.ViewHolder {
    
    public final BannerBinding binding;
    
    public LayoutBindingViewHolder(BannerBinding binding) {
        super((ConstraintLayout) binding.root);
        this.binding = binding;
    }
}
