package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Wraps a single TextView. The root, when given, is accepted but not stored.
 */
public final class TitleBinding {
    public final TextView text;

    /**
     * The root given to the two-argument constructor (set by {@link #inflate}), or null; added for
     * TallariaTranslateSheet, which returns {@link #getRoot()} from onCreateView.
     */
    private ViewGroup rootView;

    /**
     * The root argument is ignored; only text is kept. This lets callers that hold a root use the
     * same shape as other bindings.
     */
    public TitleBinding(ViewGroup root, TextView text) {
        this.text = text;
        this.rootView = root;
    }

    public TitleBinding(TextView text) {
        this.text = text;
    }

    /** The inflated root when there is one, else the text view itself. */
    public View getRoot() {
        return rootView != null ? rootView : text;
    }

    /** Inflates title.xml (a frame holding the text view {@code text}) without a parent. */
    public static TitleBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(com.dalrivo.technologies.Draleto.R.layout.title, null, false);
        return new TitleBinding((ViewGroup) root, (TextView) root.findViewById(com.dalrivo.technologies.Draleto.R.id.text));
    }
}
