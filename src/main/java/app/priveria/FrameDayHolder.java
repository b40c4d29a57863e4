/*
 * RecyclerView view holder that keeps an AgeDialogBinding and its owning PlanAdapter; the
 * binding's root is cast to FrameLayout for the item view, so it must be one.
 */
package app.priveria;

import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import agedialog.AgeDialogBinding;

public final class FrameDayHolder extends RecyclerView.ViewHolder {
    public final PlanAdapter owner;
    public final AgeDialogBinding binding;

    public FrameDayHolder(PlanAdapter owner, AgeDialogBinding binding) {
        super((FrameLayout) binding.root);
        this.owner = owner;
        this.binding = binding;
    }
}
