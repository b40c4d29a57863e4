package headerviews;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.dalrivo.technologies.Draleto.R;

/**
 * View binding of header_results.xml, the voice/text results' header row: the Compose header, the
 * macro summary line, the info button and the free-user summary, premium and restaurants blocks.
 * Its root is a public field, as the row's view holder (ConstraintViewHolder) reads it.
 */
public final class HeaderResultsBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ComposeView composeView;

    @NonNull
    public final TextView headerText;

    @NonNull
    public final TextView infoText;

    @NonNull
    public final ConstraintLayout summaryLayout;

    @NonNull
    public final ConstraintLayout premiumLayout;

    @NonNull
    public final ConstraintLayout restaurantsLayout;

    private HeaderResultsBinding(@NonNull ConstraintLayout root, @NonNull ComposeView composeView,
            @NonNull TextView headerText, @NonNull TextView infoText, @NonNull ConstraintLayout summaryLayout,
            @NonNull ConstraintLayout premiumLayout, @NonNull ConstraintLayout restaurantsLayout) {
        this.root = root;
        this.composeView = composeView;
        this.headerText = headerText;
        this.infoText = infoText;
        this.summaryLayout = summaryLayout;
        this.premiumLayout = premiumLayout;
        this.restaurantsLayout = restaurantsLayout;
    }

    @NonNull
    public static HeaderResultsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HeaderResultsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.header_results, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HeaderResultsBinding bind(@NonNull View rootView) {
        // The views are looked up in order; id names the first one that is missing.
        int id;
        missingId: {
            id = R.id.composeView;
            ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
            if (composeView == null) {
                break missingId;
            }

            id = R.id.headerText;
            TextView headerText = ViewBindings.findChildViewById(rootView, id);
            if (headerText == null) {
                break missingId;
            }

            id = R.id.infoText;
            TextView infoText = ViewBindings.findChildViewById(rootView, id);
            if (infoText == null) {
                break missingId;
            }

            id = R.id.summaryLayout;
            ConstraintLayout summaryLayout = ViewBindings.findChildViewById(rootView, id);
            if (summaryLayout == null) {
                break missingId;
            }

            id = R.id.premiumLayout;
            ConstraintLayout premiumLayout = ViewBindings.findChildViewById(rootView, id);
            if (premiumLayout == null) {
                break missingId;
            }

            id = R.id.restaurantsLayout;
            ConstraintLayout restaurantsLayout = ViewBindings.findChildViewById(rootView, id);
            if (restaurantsLayout == null) {
                break missingId;
            }

            return new HeaderResultsBinding((ConstraintLayout) rootView, composeView, headerText, infoText,
                    summaryLayout, premiumLayout, restaurantsLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
