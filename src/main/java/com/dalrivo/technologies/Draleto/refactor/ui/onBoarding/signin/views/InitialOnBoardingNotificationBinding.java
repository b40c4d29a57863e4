package com.dalrivo.technologies.Draleto.refactor.ui.onBoarding.signin.views;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrivo.technologies.Draleto.R;

/**
 * View binding of initial_on_boarding_notification.xml (InitialOnBoardingNotificationFragment).
 */
public final class InitialOnBoardingNotificationBinding implements ViewBinding {
    /** The banner shown while notifications are blocked: its text (toolbar) and the settings action. */
    public static final class NotificationsBanner {
        @NonNull
        private final LinearLayout rootView;

        @NonNull
        public final TextView toolbar;

        @NonNull
        public final ImageView iconAction;

        NotificationsBanner(@NonNull LinearLayout rootView, @NonNull TextView toolbar, @NonNull ImageView iconAction) {
            this.rootView = rootView;
            this.toolbar = toolbar;
            this.iconAction = iconAction;
        }

        @NonNull
        public LinearLayout getRoot() {
            return rootView;
        }
    }

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final NotificationsBanner bannerNotifications;

    @NonNull
    public final TextView txtApp;

    @NonNull
    public final TextView txtUsuarios;

    @NonNull
    public final AppCompatButton btnContinue;

    @NonNull
    public final TextView txtOmitir;

    private InitialOnBoardingNotificationBinding(@NonNull LinearLayout rootView,
            @NonNull NotificationsBanner bannerNotifications, @NonNull TextView txtApp, @NonNull TextView txtUsuarios,
            @NonNull AppCompatButton btnContinue, @NonNull TextView txtOmitir) {
        this.rootView = rootView;
        this.bannerNotifications = bannerNotifications;
        this.txtApp = txtApp;
        this.txtUsuarios = txtUsuarios;
        this.btnContinue = btnContinue;
        this.txtOmitir = txtOmitir;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static InitialOnBoardingNotificationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static InitialOnBoardingNotificationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.initial_on_boarding_notification, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static InitialOnBoardingNotificationBinding bind(@NonNull View rootView) {
        // The views are looked up in order; id names the first one that is missing.
        int id;
        missingId: {
            id = R.id.bannerNotifications;
            LinearLayout bannerNotifications = ViewBindings.findChildViewById(rootView, id);
            if (bannerNotifications == null) {
                break missingId;
            }

            id = R.id.bannerToolbar;
            TextView bannerToolbar = ViewBindings.findChildViewById(rootView, id);
            if (bannerToolbar == null) {
                break missingId;
            }

            id = R.id.iconAction;
            ImageView iconAction = ViewBindings.findChildViewById(rootView, id);
            if (iconAction == null) {
                break missingId;
            }

            id = R.id.txtApp;
            TextView txtApp = ViewBindings.findChildViewById(rootView, id);
            if (txtApp == null) {
                break missingId;
            }

            id = R.id.txtUsuarios;
            TextView txtUsuarios = ViewBindings.findChildViewById(rootView, id);
            if (txtUsuarios == null) {
                break missingId;
            }

            id = R.id.btnContinue;
            AppCompatButton btnContinue = ViewBindings.findChildViewById(rootView, id);
            if (btnContinue == null) {
                break missingId;
            }

            id = R.id.txtOmitir;
            TextView txtOmitir = ViewBindings.findChildViewById(rootView, id);
            if (txtOmitir == null) {
                break missingId;
            }

            return new InitialOnBoardingNotificationBinding((LinearLayout) rootView,
                    new NotificationsBanner(bannerNotifications, bannerToolbar, iconAction), txtApp, txtUsuarios,
                    btnContinue, txtOmitir);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
