package com.dalrivo.technologies.Draleto.refactor.ui.activities.payWall;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrivo.technologies.Draleto.R;

/**
 * View binding of included_layout_paywall.xml.
 */
public final class IncludedLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final IncludedLayoutPaywallLoadingBinding paywallLoading;

    @NonNull
    public final ComposeView contentPrices;

    private IncludedLayoutBinding(@NonNull LinearLayout rootView, @NonNull IncludedLayoutPaywallLoadingBinding paywallLoading, @NonNull ComposeView contentPrices) {
        this.rootView = rootView;
        this.paywallLoading = paywallLoading;
        this.contentPrices = contentPrices;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IncludedLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IncludedLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.included_layout_paywall, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IncludedLayoutBinding bind(@NonNull View rootView) {
        // The views are looked up in order; id names the first one that is missing.
        int id;
        missingId: {
            id = R.id.paywallLoading;
            View paywallLoadingView = ViewBindings.findChildViewById(rootView, id);
            if (paywallLoadingView == null) {
                break missingId;
            }
            IncludedLayoutPaywallLoadingBinding paywallLoading = IncludedLayoutPaywallLoadingBinding.bind(paywallLoadingView);

            id = R.id.contentPrices;
            ComposeView contentPrices = ViewBindings.findChildViewById(rootView, id);
            if (contentPrices == null) {
                break missingId;
            }

            return new IncludedLayoutBinding((LinearLayout) rootView, paywallLoading, contentPrices);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
