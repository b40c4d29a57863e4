/*
 * Row holder pairing the adapter with a ComposeContentBinding whose root becomes the item view, so
 * binding code can reach both.
 */
package app.servings;

import app.ui.binding.ComposeContentBinding;

import androidx.recyclerview.widget.RecyclerView;

public final class FooterViewHolder extends RecyclerView.ViewHolder {

    public final TallariaResultsAdapter owner;
    public final ComposeContentBinding binding;

    public FooterViewHolder(TallariaResultsAdapter owner, ComposeContentBinding binding) {
        super(binding.root);
        this.owner = owner;
        this.binding = binding;
    }
}
