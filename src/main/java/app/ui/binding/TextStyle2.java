/*
 * Binds an already inflated view tree to a small holder made of its root ConstraintLayout and two
 * text views. bind checks for fourteen child TextViews by ID, in a fixed order. Only when all of
 * them exist does it build the holder; otherwise it throws a NullPointerException naming the first
 * missing ID. The holder keeps the views found under attr_tap_to_edit_button and labelText.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

import com.dalrivo.technologies.Draleto.R;

public final class TextStyle2 {
    public final ConstraintLayout rootLayout;
    /**
     * Holds the view whose ID is attr_tap_to_edit_button.
     */
    public final TextView textFirst;
    /**
     * Holds the view whose ID is labelText, which bind passes as the third constructor argument.
     */
    public final TextView textSecond;

    /**
     * Stores arguments as given, with no checks; bind is what ensures they are non-null.
     */
    public TextStyle2(
        ConstraintLayout rootLayout,
        TextView textFirst,
        TextView textSecond
    ) {
        this.rootLayout = rootLayout;
        this.textFirst = textFirst;
        this.textSecond = textSecond;
    }

    /**
     * bind receives an existing view, so nothing is inflated or attached here. rootView is both
     * the root that is searched and the root layout that is returned. Each step sets id before its
     * lookup, so the throw at the end names the ID that failed. Example: if attr_label and
     * attr_tap_to_edit_button are present but attr_value is absent, id equals R.id.attr_value when
     * control falls through.
     */
    public static TextStyle2 bind(View rootView) {
        // id starts at attr_label so that a missing first view is reported under the right name.
        int id = R.id.attr_label;
        TextView attrLabel = ViewBindings.findChildViewById(rootView, R.id.attr_label);
        if (attrLabel != null) {
            id = R.id.attr_tap_to_edit_button;
            TextView textFirst = ViewBindings.findChildViewById(rootView, R.id.attr_tap_to_edit_button);
            if (textFirst != null) {
                id = R.id.attr_value;
                TextView attrValue = ViewBindings.findChildViewById(rootView, R.id.attr_value);
                if (attrValue != null) {
                    id = R.id.category_label;
                    TextView categoryLabel = ViewBindings.findChildViewById(rootView, R.id.category_label);
                    if (categoryLabel != null) {
                        id = R.id.detailed_title;
                        TextView detailedTitle = ViewBindings.findChildViewById(rootView, R.id.detailed_title);
                        if (detailedTitle != null) {
                            id = R.id.detailed_title_pevious_value;
                            TextView detailedTitlePevious = ViewBindings.findChildViewById(rootView, R.id.detailed_title_pevious_value);
                            if (detailedTitlePevious != null) {
                                id = R.id.difficulty_label;
                                TextView difficultyLabel = ViewBindings.findChildViewById(rootView, R.id.difficulty_label);
                                if (difficultyLabel != null) {
                                    id = R.id.incompletePriceText;
                                    TextView incompletePriceText = ViewBindings.findChildViewById(rootView, R.id.incompletePriceText);
                                    if (incompletePriceText != null) {
                                        id = R.id.labelText;
                                        // This lookup's result becomes textSecond.
                                        TextView labelText = ViewBindings.findChildViewById(rootView, R.id.labelText);
                                        if (labelText != null) {
                                            id = R.id.messageText;
                                            TextView messageText = ViewBindings.findChildViewById(rootView, R.id.messageText);
                                            if (messageText != null) {
                                                id = R.id.messageTitle;
                                                TextView messageTitle = ViewBindings.findChildViewById(rootView, R.id.messageTitle);
                                                if (messageTitle != null) {
                                                    id = R.id.metric_value;
                                                    TextView metricValue = ViewBindings.findChildViewById(rootView, R.id.metric_value);
                                                    if (metricValue != null) {
                                                        id = R.id.milestone_exercise_value;
                                                        TextView milestoneExerciseValue = ViewBindings.findChildViewById(rootView, R.id.milestone_exercise_value);
                                                        if (milestoneExerciseValue != null) {
                                                            id = R.id.unitLabelText;
                                                            TextView unitLabelText = ViewBindings.findChildViewById(rootView, R.id.unitLabelText);
                                                            if (unitLabelText != null) {
                                                                // Reached only after all fourteen lookups succeed.
                                                                // The cast throws a ClassCastException if rootView
                                                                // is not a ConstraintLayout, and that happens after
                                                                // the checks, not before them.
                                                                return new TextStyle2((ConstraintLayout) rootView, textFirst, labelText);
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
                }
            }
        }
        // getResourceName turns the integer ID into its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
