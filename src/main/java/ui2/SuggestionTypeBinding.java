package ui2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ui.binding.IncludedLayoutBinding;
import com.dalrivo.technologies.Draleto.R;

/**
 * View binding of fragment_onboarding_suggestion_type.xml, the onboarding question recipes or foods: the
 * edit-mode header, title, subtitle, the two option cards and the footer.
 */
public final class SuggestionTypeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final IncludedLayoutBinding includedBinding;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final LinearLayout optionZeroLayout;

    @NonNull
    public final LinearLayout optionOneLayout;

    @NonNull
    public final View footerView;

    private SuggestionTypeBinding(@NonNull LinearLayout rootView, @NonNull IncludedLayoutBinding includedBinding, @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull LinearLayout optionZeroLayout, @NonNull LinearLayout optionOneLayout, @NonNull View footerView) {
        this.rootView = rootView;
        this.includedBinding = includedBinding;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.optionZeroLayout = optionZeroLayout;
        this.optionOneLayout = optionOneLayout;
        this.footerView = footerView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SuggestionTypeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SuggestionTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_onboarding_suggestion_type, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SuggestionTypeBinding bind(@NonNull View rootView) {
        // The views are looked up in order; id names the first one that is missing.
        int id;
        missingId: {
            id = R.id.includedBinding;
            View includedBindingView = ViewBindings.findChildViewById(rootView, id);
            if (includedBindingView == null) {
                break missingId;
            }
            IncludedLayoutBinding includedBinding = IncludedLayoutBinding.bind(includedBindingView);
            id = R.id.titleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            id = R.id.subtitleText;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }
            id = R.id.optionZeroLayout;
            LinearLayout optionZeroLayout = ViewBindings.findChildViewById(rootView, id);
            if (optionZeroLayout == null) {
                break missingId;
            }
            id = R.id.optionOneLayout;
            LinearLayout optionOneLayout = ViewBindings.findChildViewById(rootView, id);
            if (optionOneLayout == null) {
                break missingId;
            }
            id = R.id.footerView;
            View footerView = ViewBindings.findChildViewById(rootView, id);
            if (footerView == null) {
                break missingId;
            }
            return new SuggestionTypeBinding((LinearLayout) rootView, includedBinding, titleText, subtitleText, optionZeroLayout, optionOneLayout, footerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
