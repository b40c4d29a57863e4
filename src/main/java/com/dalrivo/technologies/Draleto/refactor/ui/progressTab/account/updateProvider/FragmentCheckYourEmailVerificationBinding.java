package com.dalrivo.technologies.Draleto.refactor.ui.progressTab.account.updateProvider;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrivo.technologies.Draleto.R;

/** View binding of {@code layout/fragment_check_your_email_verification} ({@link CheckYourEmailVerificationFragment}). */
public final class FragmentCheckYourEmailVerificationBinding implements ViewBinding {
    private final CoordinatorLayout rootView;
    public final ImageView backButton;
    public final Button checkButton;
    public final TextView emailText;
    public final Button resendButton;
    public final LinearLayout topCard;

    private FragmentCheckYourEmailVerificationBinding(CoordinatorLayout rootView, ImageView backButton, Button checkButton, TextView emailText, Button resendButton, LinearLayout topCard) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.checkButton = checkButton;
        this.emailText = emailText;
        this.resendButton = resendButton;
        this.topCard = topCard;
    }

    @Override
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    public static FragmentCheckYourEmailVerificationBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_check_your_email_verification, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentCheckYourEmailVerificationBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.back_button;
            ImageView backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }
            id = R.id.check_button;
            Button checkButton = ViewBindings.findChildViewById(rootView, id);
            if (checkButton == null) {
                break missingId;
            }
            id = R.id.email_text;
            TextView emailText = ViewBindings.findChildViewById(rootView, id);
            if (emailText == null) {
                break missingId;
            }
            id = R.id.resend_button;
            Button resendButton = ViewBindings.findChildViewById(rootView, id);
            if (resendButton == null) {
                break missingId;
            }
            id = R.id.top_card;
            LinearLayout topCard = ViewBindings.findChildViewById(rootView, id);
            if (topCard == null) {
                break missingId;
            }
            return new FragmentCheckYourEmailVerificationBinding((CoordinatorLayout) rootView, backButton, checkButton, emailText, resendButton, topCard);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
