package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrivo.technologies.Draleto.R;

/**
 * View binding of dialog_facebook_login_options.xml.
 */
public final class DialogFacebookLoginOptionsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final View lyFacebookLogin;

    @NonNull
    public final View lyAppleLogin;

    @NonNull
    public final View lyWithPassword;

    @NonNull
    public final View lyGoogleLogin;

    @NonNull
    public final View textForgotPassword;

    @NonNull
    public final View payload;

    @NonNull
    public final View eventCode;

    @NonNull
    public final View code;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final FrameLayout optionsContainer;

    /** The row that offers the stored account's own sign-in (tvOptionLogin names it). */
    @NonNull
    public final View lyLoginOptions;

    @NonNull
    public final View divider;

    @NonNull
    public final TextView tvOptionLogin;

    private DialogFacebookLoginOptionsBinding(@NonNull LinearLayout rootView, @NonNull View lyFacebookLogin, @NonNull View lyAppleLogin, @NonNull View lyWithPassword, @NonNull View lyGoogleLogin, @NonNull View textForgotPassword, @NonNull View payload, @NonNull View eventCode, @NonNull View code, @NonNull ProgressBar progressBar, @NonNull FrameLayout optionsContainer, @NonNull View lyLoginOptions, @NonNull View divider, @NonNull TextView tvOptionLogin) {
        this.rootView = rootView;
        this.lyFacebookLogin = lyFacebookLogin;
        this.lyAppleLogin = lyAppleLogin;
        this.lyWithPassword = lyWithPassword;
        this.lyGoogleLogin = lyGoogleLogin;
        this.textForgotPassword = textForgotPassword;
        this.payload = payload;
        this.eventCode = eventCode;
        this.code = code;
        this.progressBar = progressBar;
        this.optionsContainer = optionsContainer;
        this.lyLoginOptions = lyLoginOptions;
        this.divider = divider;
        this.tvOptionLogin = tvOptionLogin;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogFacebookLoginOptionsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogFacebookLoginOptionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_facebook_login_options, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogFacebookLoginOptionsBinding bind(@NonNull View rootView) {
        // The views are looked up in order; id names the first one that is missing.
        int id;
        missingId: {
            id = R.id.lyFacebookLogin;
            View lyFacebookLogin = ViewBindings.findChildViewById(rootView, id);
            if (lyFacebookLogin == null) {
                break missingId;
            }

            id = R.id.lyAppleLogin;
            View lyAppleLogin = ViewBindings.findChildViewById(rootView, id);
            if (lyAppleLogin == null) {
                break missingId;
            }

            id = R.id.lyWithPassword;
            View lyWithPassword = ViewBindings.findChildViewById(rootView, id);
            if (lyWithPassword == null) {
                break missingId;
            }

            id = R.id.lyGoogleLogin;
            View lyGoogleLogin = ViewBindings.findChildViewById(rootView, id);
            if (lyGoogleLogin == null) {
                break missingId;
            }

            id = R.id.textForgotPassword;
            View textForgotPassword = ViewBindings.findChildViewById(rootView, id);
            if (textForgotPassword == null) {
                break missingId;
            }

            id = R.id.payload;
            View payload = ViewBindings.findChildViewById(rootView, id);
            if (payload == null) {
                break missingId;
            }

            id = R.id.eventCode;
            View eventCode = ViewBindings.findChildViewById(rootView, id);
            if (eventCode == null) {
                break missingId;
            }

            id = R.id.code;
            View code = ViewBindings.findChildViewById(rootView, id);
            if (code == null) {
                break missingId;
            }

            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.optionsContainer;
            FrameLayout optionsContainer = ViewBindings.findChildViewById(rootView, id);
            if (optionsContainer == null) {
                break missingId;
            }

            id = R.id.lyLoginOptions;
            View lyLoginOptions = ViewBindings.findChildViewById(rootView, id);
            if (lyLoginOptions == null) {
                break missingId;
            }

            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.tvOptionLogin;
            TextView tvOptionLogin = ViewBindings.findChildViewById(rootView, id);
            if (tvOptionLogin == null) {
                break missingId;
            }

            return new DialogFacebookLoginOptionsBinding((LinearLayout) rootView, lyFacebookLogin, lyAppleLogin, lyWithPassword, lyGoogleLogin, textForgotPassword, payload, eventCode, code, progressBar, optionsContainer, lyLoginOptions, divider, tvOptionLogin);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
