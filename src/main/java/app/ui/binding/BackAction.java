/*
 * Inflates the navigation bar header layout and wraps its ConstraintLayout root. inflate throws a
 * NullPointerException naming attr_label when the inflated header has no view with that ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

import com.dalrivo.technologies.Draleto.R;

public final class BackAction {
    public final ConstraintLayout rootLayout;

    public BackAction(
        ConstraintLayout rootLayout
    ) {
        this.rootLayout = rootLayout;
    }

    public BackAction(
        ConstraintLayout parentLayout,
        ConstraintLayout rootLayout
    ) {
        // Only the second layout is kept as the root.
        this.rootLayout = rootLayout;
    }

    public static BackAction inflate(LayoutInflater inflater, ViewGroup parent) {
        // Passing the parent with attachToRoot false gives the root LayoutParams from that parent
        // but does not add the root to it.
        View rootView = inflater.inflate(R.layout.navigation_bar_header, parent, false);
        int id = R.id.attr_label;
        TextView attrLabel = ViewBindings.findChildViewById(rootView, R.id.attr_label);
        if (attrLabel != null) {
            return new BackAction((ConstraintLayout) rootView);
        }
        // id only ever holds attr_label, so the message always names that ID.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
