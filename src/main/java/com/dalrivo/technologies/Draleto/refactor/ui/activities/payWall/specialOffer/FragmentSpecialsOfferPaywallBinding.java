package com.dalrivo.technologies.Draleto.refactor.ui.activities.payWall.specialOffer;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrivo.technologies.Draleto.R;

/**
 * View binding of fragment_specials_offer_paywall.xml, the special-offer paywall, under the field
 * names PayWallSpecialOfferFragment reads: the saving badge (uptimeMillis), the offer price
 * (eventMillis), the yearly figure (encodedPayload), the two "plus" lines (code, payload), the
 * continue button (autoMetadata), the other-plans link (extras) and the loader (productId).
 */
public final class FragmentSpecialsOfferPaywallBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView uptimeMillis;

    @NonNull
    public final TextView eventMillis;

    @NonNull
    public final TextView encodedPayload;

    @NonNull
    public final TextView code;

    @NonNull
    public final TextView payload;

    @NonNull
    public final AppCompatButton autoMetadata;

    @NonNull
    public final TextView extras;

    @NonNull
    public final ProgressBar productId;

    private FragmentSpecialsOfferPaywallBinding(@NonNull FrameLayout rootView, @NonNull TextView uptimeMillis, @NonNull TextView eventMillis, @NonNull TextView encodedPayload, @NonNull TextView code, @NonNull TextView payload, @NonNull AppCompatButton autoMetadata, @NonNull TextView extras, @NonNull ProgressBar productId) {
        this.rootView = rootView;
        this.uptimeMillis = uptimeMillis;
        this.eventMillis = eventMillis;
        this.encodedPayload = encodedPayload;
        this.code = code;
        this.payload = payload;
        this.autoMetadata = autoMetadata;
        this.extras = extras;
        this.productId = productId;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSpecialsOfferPaywallBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSpecialsOfferPaywallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_specials_offer_paywall, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSpecialsOfferPaywallBinding bind(@NonNull View rootView) {
        // The views are looked up in order; id names the first one that is missing.
        int id;
        missingId: {
            id = R.id.specialOfferSave;
            TextView uptimeMillis = ViewBindings.findChildViewById(rootView, id);
            if (uptimeMillis == null) {
                break missingId;
            }
            id = R.id.specialOfferPrice;
            TextView eventMillis = ViewBindings.findChildViewById(rootView, id);
            if (eventMillis == null) {
                break missingId;
            }
            id = R.id.specialOfferPerYear;
            TextView encodedPayload = ViewBindings.findChildViewById(rootView, id);
            if (encodedPayload == null) {
                break missingId;
            }
            id = R.id.specialOfferPlusFirst;
            TextView code = ViewBindings.findChildViewById(rootView, id);
            if (code == null) {
                break missingId;
            }
            id = R.id.specialOfferPlusSecond;
            TextView payload = ViewBindings.findChildViewById(rootView, id);
            if (payload == null) {
                break missingId;
            }
            id = R.id.specialOfferContinue;
            AppCompatButton autoMetadata = ViewBindings.findChildViewById(rootView, id);
            if (autoMetadata == null) {
                break missingId;
            }
            id = R.id.specialOfferOtherPlans;
            TextView extras = ViewBindings.findChildViewById(rootView, id);
            if (extras == null) {
                break missingId;
            }
            id = R.id.specialOfferLoader;
            ProgressBar productId = ViewBindings.findChildViewById(rootView, id);
            if (productId == null) {
                break missingId;
            }
            return new FragmentSpecialsOfferPaywallBinding((FrameLayout) rootView, uptimeMillis, eventMillis,
                    encodedPayload, code, payload, autoMetadata, extras, productId);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
