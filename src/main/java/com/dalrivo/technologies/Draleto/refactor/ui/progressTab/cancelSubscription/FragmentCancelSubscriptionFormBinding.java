package com.dalrivo.technologies.Draleto.refactor.ui.progressTab.cancelSubscription;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrivo.technologies.Draleto.R;

/** View binding of {@code layout/fragment_cancel_subscription_form} ({@link CancelSubscriptionFormFragment}). */
public final class FragmentCancelSubscriptionFormBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final LinearLayout answersLayout;
    public final ImageView backButton;
    public final EditText commentEditText;
    public final AppCompatButton continueButton;
    public final LinearLayout rootLayout;

    private FragmentCancelSubscriptionFormBinding(LinearLayout rootView, LinearLayout answersLayout, ImageView backButton,
            EditText commentEditText, AppCompatButton continueButton, LinearLayout rootLayout) {
        this.rootView = rootView;
        this.answersLayout = answersLayout;
        this.backButton = backButton;
        this.commentEditText = commentEditText;
        this.continueButton = continueButton;
        this.rootLayout = rootLayout;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentCancelSubscriptionFormBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_cancel_subscription_form, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentCancelSubscriptionFormBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.answers_layout;
            LinearLayout answersLayout = ViewBindings.findChildViewById(rootView, id);
            if (answersLayout == null) {
                break missingId;
            }
            id = R.id.back_button;
            ImageView backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }
            id = R.id.comment_edit_text;
            EditText commentEditText = ViewBindings.findChildViewById(rootView, id);
            if (commentEditText == null) {
                break missingId;
            }
            id = R.id.continue_button;
            AppCompatButton continueButton = ViewBindings.findChildViewById(rootView, id);
            if (continueButton == null) {
                break missingId;
            }
            LinearLayout rootLayout = (LinearLayout) rootView;
            return new FragmentCancelSubscriptionFormBinding((LinearLayout) rootView, answersLayout, backButton, commentEditText, continueButton, rootLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
