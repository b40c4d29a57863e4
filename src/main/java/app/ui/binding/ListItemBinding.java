/*
 * Inflates a list-row layout and checks that a fixed series of child views exists, keeping only
 * the root and two linear layouts. inflate looks the children up one at a time and sets id before
 * each lookup, so the first absent child is the one named by the NullPointerException at the end.
 * The image views, text views and included layout in between are only tested for presence. The
 * constructor stores its arguments unchanged.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

public final class ListItemBinding {
    public final ConstraintLayout root;
    public final LinearLayout leftList;
    public final LinearLayout rightList;

    public ListItemBinding(ConstraintLayout root, LinearLayout leftList, LinearLayout rightList) {
        this.root = root;
        this.leftList = leftList;
        this.rightList = rightList;
    }

    public static ListItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // parent only supplies layout parameters; with attachToRoot false the row comes back
        // detached, and the caller has to add it to a hierarchy itself.
        View view = inflater.inflate(2131624269, parent, false);
        int id = 2131428070;
        // findChildViewById skips view itself and searches its descendants. Casting a null result
        // is allowed, so the null test that follows is the presence check, while a view of another
        // class throws ClassCastException here.
        LinearLayout leftList = (LinearLayout) ViewBindings.findChildViewById(view, 2131428070);
        if (leftList != null) {
            id = 2131428071;
            LinearLayout rightList = (LinearLayout) ViewBindings.findChildViewById(view, 2131428071);
            if (rightList != null) {
                id = 2131429268;
                // Presence-only check: once the view is found, the result is discarded.
                if (((ImageView) ViewBindings.findChildViewById(view, 2131429268)) != null) {
                    id = 2131429683;
                    if (((ImageView) ViewBindings.findChildViewById(view, 2131429683)) != null) {
                        id = 2131429684;
                        if (((ImageView) ViewBindings.findChildViewById(view, 2131429684)) != null) {
                            id = 2131429913;
                            View includedView = ViewBindings.findChildViewById(view, 2131429913);
                            if (includedView != null) {
                                // Binds the included layout so that its required views are checked too
                                ContentInfoParams.bind(includedView);
                                id = 2131431442;
                                if (((TextView) ViewBindings.findChildViewById(view, 2131431442)) != null) {
                                    id = 2131431927;
                                    if (((TextView) ViewBindings.findChildViewById(view, 2131431927)) != null) {
                                        id = 2131431966;
                                        if (((TextView) ViewBindings.findChildViewById(view, 2131431966)) != null) {
                                            id = 2131432057;
                                            if (((TextView) ViewBindings.findChildViewById(view, 2131432057)) != null) {
                                                id = 2131432058;
                                                if (((TextView) ViewBindings.findChildViewById(view, 2131432058)) != null) {
                                                    // Reached only if every lookup succeeded; the root
                                                    // must itself be a ConstraintLayout or this cast
                                                    // throws ClassCastException.
                                                    return new ListItemBinding((ConstraintLayout) view, leftList, rightList);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: leftList is found but rightList is absent. id still holds the value set just
        // before the rightList lookup, so the message names that view's resource entry.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
