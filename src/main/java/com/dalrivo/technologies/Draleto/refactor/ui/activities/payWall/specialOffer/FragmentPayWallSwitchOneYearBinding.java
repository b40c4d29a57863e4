package com.dalrivo.technologies.Draleto.refactor.ui.activities.payWall.specialOffer;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrivo.technologies.Draleto.R;

/**
 * View binding of fragment_pay_wall_switch_one_year.xml, the offer to switch to the yearly plan
 * instead of cancelling, under the field names PayWallSwitchOneYearCancellingFragment and its
 * dispatchers read: the header with its back area (twPlanSpecialOheaderTitle3), the offer content
 * (specialLayout3) with its compose header (productId), price (eventMillis), reason (encodedPayload),
 * info (uptimeMillis), renewal date (textView37) and switch button (bttnSwitchOneYearPlan3), and the
 * loading overlay (progressBar12).
 */
public final class FragmentPayWallSwitchOneYearBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Header twPlanSpecialOheaderTitle3;

    @NonNull
    public final NestedScrollView specialLayout3;

    @NonNull
    public final ComposeView productId;

    @NonNull
    public final TextView eventMillis;

    @NonNull
    public final TextView encodedPayload;

    @NonNull
    public final TextView uptimeMillis;

    @NonNull
    public final TextView textView37;

    @NonNull
    public final AppCompatButton bttnSwitchOneYearPlan3;

    @NonNull
    public final Loading progressBar12;

    private FragmentPayWallSwitchOneYearBinding(@NonNull ConstraintLayout rootView, @NonNull Header twPlanSpecialOheaderTitle3, @NonNull NestedScrollView specialLayout3, @NonNull ComposeView productId, @NonNull TextView eventMillis, @NonNull TextView encodedPayload, @NonNull TextView uptimeMillis, @NonNull TextView textView37, @NonNull AppCompatButton bttnSwitchOneYearPlan3, @NonNull Loading progressBar12) {
        this.rootView = rootView;
        this.twPlanSpecialOheaderTitle3 = twPlanSpecialOheaderTitle3;
        this.specialLayout3 = specialLayout3;
        this.productId = productId;
        this.eventMillis = eventMillis;
        this.encodedPayload = encodedPayload;
        this.uptimeMillis = uptimeMillis;
        this.textView37 = textView37;
        this.bttnSwitchOneYearPlan3 = bttnSwitchOneYearPlan3;
        this.progressBar12 = progressBar12;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentPayWallSwitchOneYearBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPayWallSwitchOneYearBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_pay_wall_switch_one_year, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentPayWallSwitchOneYearBinding bind(@NonNull View rootView) {
        // The views are looked up in order; id names the first one that is missing.
        int id;
        missingId: {
            id = R.id.switchOneYearHeader;
            LinearLayout header = ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }
            id = R.id.switchOneYearHeaderBack;
            LinearLayout clickableLayout = ViewBindings.findChildViewById(rootView, id);
            if (clickableLayout == null) {
                break missingId;
            }
            id = R.id.switchOneYearContent;
            NestedScrollView specialLayout3 = ViewBindings.findChildViewById(rootView, id);
            if (specialLayout3 == null) {
                break missingId;
            }
            id = R.id.switchOneYearCompose;
            ComposeView productId = ViewBindings.findChildViewById(rootView, id);
            if (productId == null) {
                break missingId;
            }
            id = R.id.switchOneYearPrice;
            TextView eventMillis = ViewBindings.findChildViewById(rootView, id);
            if (eventMillis == null) {
                break missingId;
            }
            id = R.id.switchOneYearReason;
            TextView encodedPayload = ViewBindings.findChildViewById(rootView, id);
            if (encodedPayload == null) {
                break missingId;
            }
            id = R.id.switchOneYearInfo;
            TextView uptimeMillis = ViewBindings.findChildViewById(rootView, id);
            if (uptimeMillis == null) {
                break missingId;
            }
            id = R.id.switchOneYearDate;
            TextView textView37 = ViewBindings.findChildViewById(rootView, id);
            if (textView37 == null) {
                break missingId;
            }
            id = R.id.switchOneYearButton;
            AppCompatButton bttnSwitchOneYearPlan3 = ViewBindings.findChildViewById(rootView, id);
            if (bttnSwitchOneYearPlan3 == null) {
                break missingId;
            }
            id = R.id.switchOneYearLoading;
            FrameLayout loading = ViewBindings.findChildViewById(rootView, id);
            if (loading == null) {
                break missingId;
            }
            return new FragmentPayWallSwitchOneYearBinding((ConstraintLayout) rootView,
                    new Header(header, clickableLayout), specialLayout3, productId, eventMillis, encodedPayload,
                    uptimeMillis, textView37, bttnSwitchOneYearPlan3, new Loading(loading));
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /** The header; its back area closes the offer. */
    public static final class Header implements ViewBinding {
        @NonNull
        private final LinearLayout rootView;

        @NonNull
        public final LinearLayout clickableLayout;

        private Header(@NonNull LinearLayout rootView, @NonNull LinearLayout clickableLayout) {
            this.rootView = rootView;
            this.clickableLayout = clickableLayout;
        }

        @Override
        @NonNull
        public LinearLayout getRoot() {
            return rootView;
        }
    }

    /** The loading overlay shown while the offer is fetched or a purchase is pending. */
    public static final class Loading implements ViewBinding {
        @NonNull
        public final FrameLayout container;

        private Loading(@NonNull FrameLayout container) {
            this.container = container;
        }

        @Override
        @NonNull
        public FrameLayout getRoot() {
            return container;
        }
    }
}
