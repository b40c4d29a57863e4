package app.ui.binding;

import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Wraps a single TextView. The root, when given, is accepted but not stored.
 */
public final class TitleBinding {
    public final TextView text;

    /**
     * The root argument is ignored; only text is kept. This lets callers that hold a root use the
     * same shape as other bindings.
     */
    public TitleBinding(ViewGroup root, TextView text) {
        this.text = text;
    }

    public TitleBinding(TextView text) {
        this.text = text;
    }
}
