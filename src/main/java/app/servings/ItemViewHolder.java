/*
 * Row holder pairing the adapter with a ButtonNewMealVoiceBinding, whose rootLayout becomes the
 * item view passed to RecyclerView.
 */
package app.servings;

import voiceviews.ButtonNewMealVoiceBinding;

import androidx.recyclerview.widget.RecyclerView;

public final class ItemViewHolder extends RecyclerView.ViewHolder {

    public final TallariaResultsAdapter owner;
    public final ButtonNewMealVoiceBinding binding;

    public ItemViewHolder(TallariaResultsAdapter owner, ButtonNewMealVoiceBinding binding) {
        super(binding.rootLayout);
        this.owner = owner;
        this.binding = binding;
    }
}
