/*
 * Row holder pairing the adapter with a feedback-layout binding. Its root, cast to FrameLayout, is
 * the item view, and the cast throws if the root is another type.
 */
package app.servings;

import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import feedbackviews.LayoutGoodBadVoiceBinding;

public final class ImageViewHolder extends RecyclerView.ViewHolder {

    public final TallariaResultsAdapter owner;
    public final LayoutGoodBadVoiceBinding binding;

    public ImageViewHolder(TallariaResultsAdapter owner, LayoutGoodBadVoiceBinding binding) {
        super((FrameLayout) binding.root);
        this.owner = owner;
        this.binding = binding;
    }
}
