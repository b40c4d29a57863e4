/*
 * Row holder that keeps its adapter and view binding. It uses the binding's queue view, cast to
 * ConstraintLayout, as the item view.
 */
package app.servings;

import voiceviews.LayoutItemsNoteFoundVoiceBinding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class ConstraintItemViewHolder extends RecyclerView.ViewHolder {

    public final TallariaResultsAdapter owner;
    public final LayoutItemsNoteFoundVoiceBinding binding;

    public ConstraintItemViewHolder(TallariaResultsAdapter owner, LayoutItemsNoteFoundVoiceBinding binding) {
        // The cast throws ClassCastException if queue is not a ConstraintLayout.
        super((ConstraintLayout) binding.queue);
        this.owner = owner;
        this.binding = binding;
    }
}
