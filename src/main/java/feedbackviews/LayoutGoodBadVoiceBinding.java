package feedbackviews;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.dalrivo.technologies.Draleto.R;

/**
 * View binding of layout_good_bad_voice.xml, the voice results' feedback row: {@code feedbackLayout} opens the
 * feedback question. Its root is a public field, as the row's view holder (ImageViewHolder) reads it.
 */
public final class LayoutGoodBadVoiceBinding {
    @NonNull
    public final FrameLayout root;

    @NonNull
    public final LinearLayout feedbackLayout;

    private LayoutGoodBadVoiceBinding(@NonNull FrameLayout root, @NonNull LinearLayout feedbackLayout) {
        this.root = root;
        this.feedbackLayout = feedbackLayout;
    }

    @NonNull
    public static LayoutGoodBadVoiceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutGoodBadVoiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_good_bad_voice, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutGoodBadVoiceBinding bind(@NonNull View rootView) {
        // The views are looked up in order; id names the first one that is missing.
        int id;
        missingId: {
            id = R.id.feedbackLayout;
            LinearLayout feedbackLayout = ViewBindings.findChildViewById(rootView, id);
            if (feedbackLayout == null) {
                break missingId;
            }

            return new LayoutGoodBadVoiceBinding((FrameLayout) rootView, feedbackLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
