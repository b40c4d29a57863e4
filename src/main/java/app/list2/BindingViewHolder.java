/*
 * Holds a list row whose item view is the ConstraintLayout root of a BlogBinding. It keeps that
 * binding and the MultiTypeAdapter passed in alongside it.
 */
package app.list2;

import app.binding.BlogBinding;
import app.recycler.MultiTypeAdapter;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class BindingViewHolder extends RecyclerView.ViewHolder {
    public final BlogBinding binding;
    public final MultiTypeAdapter rootBinding;

    public BindingViewHolder(MultiTypeAdapter rootBinding, BlogBinding blogBinding) {
        super((ConstraintLayout) blogBinding.root);
        this.rootBinding = rootBinding;
        this.binding = blogBinding;
    }
}
