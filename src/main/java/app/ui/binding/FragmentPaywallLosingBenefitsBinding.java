package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrivo.technologies.Draleto.R;

/**
 * View binding of fragment_paywall_losing_benefits.xml.
 */
public final class FragmentPaywallLosingBenefitsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout caloriesLayout;

    @NonNull
    public final LinearLayout benefitsLayout;

    @NonNull
    public final TextView bodyText;

    @NonNull
    public final TextView footerText;

    @NonNull
    public final TextView linkText;

    @NonNull
    public final Button button;

    private FragmentPaywallLosingBenefitsBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout caloriesLayout, @NonNull LinearLayout benefitsLayout, @NonNull TextView bodyText, @NonNull TextView footerText, @NonNull TextView linkText, @NonNull Button button) {
        this.rootView = rootView;
        this.caloriesLayout = caloriesLayout;
        this.benefitsLayout = benefitsLayout;
        this.bodyText = bodyText;
        this.footerText = footerText;
        this.linkText = linkText;
        this.button = button;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentPaywallLosingBenefitsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPaywallLosingBenefitsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_paywall_losing_benefits, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentPaywallLosingBenefitsBinding bind(@NonNull View rootView) {
        // The views are looked up in order; id names the first one that is missing.
        int id;
        missingId: {
            id = R.id.caloriesLayout;
            LinearLayout caloriesLayout = ViewBindings.findChildViewById(rootView, id);
            if (caloriesLayout == null) {
                break missingId;
            }

            id = R.id.benefitsLayout;
            LinearLayout benefitsLayout = ViewBindings.findChildViewById(rootView, id);
            if (benefitsLayout == null) {
                break missingId;
            }

            id = R.id.bodyText;
            TextView bodyText = ViewBindings.findChildViewById(rootView, id);
            if (bodyText == null) {
                break missingId;
            }

            id = R.id.footerText;
            TextView footerText = ViewBindings.findChildViewById(rootView, id);
            if (footerText == null) {
                break missingId;
            }

            id = R.id.linkText;
            TextView linkText = ViewBindings.findChildViewById(rootView, id);
            if (linkText == null) {
                break missingId;
            }

            id = R.id.button;
            Button button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            return new FragmentPaywallLosingBenefitsBinding((LinearLayout) rootView, caloriesLayout, benefitsLayout, bodyText, footerText, linkText, button);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
