package voiceviews;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.dalrivo.technologies.Draleto.R;

/**
 * View binding of layout_items_note_found_voice.xml, the voice results' row of the foods that were not
 * found: {@code callback} lists them and {@code lock} is the row's button. The names are the ones the adapter and the
 * row's view holder (ConstraintItemViewHolder, whose item view is {@code queue}, the root) use.
 */
public final class LayoutItemsNoteFoundVoiceBinding {
    @NonNull
    public final ConstraintLayout queue;

    @NonNull
    public final TextView lock;

    @NonNull
    public final TextView callback;

    private LayoutItemsNoteFoundVoiceBinding(@NonNull ConstraintLayout queue, @NonNull TextView lock, @NonNull TextView callback) {
        this.queue = queue;
        this.lock = lock;
        this.callback = callback;
    }

    @NonNull
    public static LayoutItemsNoteFoundVoiceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutItemsNoteFoundVoiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_items_note_found_voice, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutItemsNoteFoundVoiceBinding bind(@NonNull View rootView) {
        // The views are looked up in order; id names the first one that is missing.
        int id;
        missingId: {
            id = R.id.notFoundButton;
            TextView lock = ViewBindings.findChildViewById(rootView, id);
            if (lock == null) {
                break missingId;
            }

            id = R.id.notFoundText;
            TextView callback = ViewBindings.findChildViewById(rootView, id);
            if (callback == null) {
                break missingId;
            }

            return new LayoutItemsNoteFoundVoiceBinding((ConstraintLayout) rootView, lock, callback);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
