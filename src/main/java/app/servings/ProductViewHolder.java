package app.servings;

import app.ui.binding.BannerBinding2;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds one row's binding and the adapter that created it, for use when the row is bound.
 */
public final class ProductViewHolder extends RecyclerView.ViewHolder {

    public final TallariaResultsAdapter owner;
    public final BannerBinding2 binding;

    public ProductViewHolder(TallariaResultsAdapter owner, BannerBinding2 binding) {
        super(binding.root);
        this.owner = owner;
        this.binding = binding;
    }
}
