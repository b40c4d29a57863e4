package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrivo.technologies.Draleto.R;

import app.rive.runtime.kotlin.RiveAnimationView;

/**
 * View binding of compare_foods.xml.
 */
public final class CompareFoodsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout backgroundLayout;

    @NonNull
    public final RiveAnimationView riveAnimation;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final ComposeView composeView;

    @NonNull
    public final Button startButton;

    @NonNull
    public final Button discardButton;

    @NonNull
    public final Button micButton;

    @NonNull
    public final ImageView discardIcon;

    @NonNull
    public final TextView limitMessageText;

    @NonNull
    public final TextView timerText;

    @NonNull
    public final TextView pausedLabel;

    @NonNull
    public final ImageView micIcon;

    private CompareFoodsBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout backgroundLayout, @NonNull RiveAnimationView riveAnimation, @NonNull TextView titleText, @NonNull LinearLayout contentLayout, @NonNull ComposeView composeView, @NonNull Button startButton, @NonNull Button discardButton, @NonNull Button micButton, @NonNull ImageView discardIcon, @NonNull TextView limitMessageText, @NonNull TextView timerText, @NonNull TextView pausedLabel, @NonNull ImageView micIcon) {
        this.rootView = rootView;
        this.backgroundLayout = backgroundLayout;
        this.riveAnimation = riveAnimation;
        this.titleText = titleText;
        this.contentLayout = contentLayout;
        this.composeView = composeView;
        this.startButton = startButton;
        this.discardButton = discardButton;
        this.micButton = micButton;
        this.discardIcon = discardIcon;
        this.limitMessageText = limitMessageText;
        this.timerText = timerText;
        this.pausedLabel = pausedLabel;
        this.micIcon = micIcon;
    }

    /** The Rive animation (riveAnimation) under the name the voice screen's animator reads it by. */
    @NonNull
    public RiveAnimationView getRiveView() {
        return riveAnimation;
    }

    /**
     * The upload error's views, which ShowTallariaVoiceError fades in when sending the recording
     * fails: the message (errorText), the container of the buttons offered after it
     * (buttonContainer) and the hint under them (hintText). Hidden until then (compare_foods.xml).
     */
    @NonNull
    public TextView getErrorText() {
        return rootView.findViewById(R.id.errorText);
    }

    /** See {@link #getErrorText()}. */
    @NonNull
    public LinearLayout getButtonContainer() {
        return rootView.findViewById(R.id.buttonContainer);
    }

    /** See {@link #getErrorText()}. */
    @NonNull
    public TextView getHintText() {
        return rootView.findViewById(R.id.hintText);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CompareFoodsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CompareFoodsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.compare_foods, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CompareFoodsBinding bind(@NonNull View rootView) {
        // The views are looked up in order; id names the first one that is missing.
        int id;
        missingId: {
            id = R.id.backgroundLayout;
            LinearLayout backgroundLayout = ViewBindings.findChildViewById(rootView, id);
            if (backgroundLayout == null) {
                break missingId;
            }

            id = R.id.riveAnimation;
            RiveAnimationView riveAnimation = ViewBindings.findChildViewById(rootView, id);
            if (riveAnimation == null) {
                break missingId;
            }

            id = R.id.titleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.content_layout;
            LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.composeView;
            ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
            if (composeView == null) {
                break missingId;
            }

            id = R.id.startButton;
            Button startButton = ViewBindings.findChildViewById(rootView, id);
            if (startButton == null) {
                break missingId;
            }

            id = R.id.discardButton;
            Button discardButton = ViewBindings.findChildViewById(rootView, id);
            if (discardButton == null) {
                break missingId;
            }

            id = R.id.micButton;
            Button micButton = ViewBindings.findChildViewById(rootView, id);
            if (micButton == null) {
                break missingId;
            }

            id = R.id.discardIcon;
            ImageView discardIcon = ViewBindings.findChildViewById(rootView, id);
            if (discardIcon == null) {
                break missingId;
            }

            id = R.id.limitMessageText;
            TextView limitMessageText = ViewBindings.findChildViewById(rootView, id);
            if (limitMessageText == null) {
                break missingId;
            }

            id = R.id.timerText;
            TextView timerText = ViewBindings.findChildViewById(rootView, id);
            if (timerText == null) {
                break missingId;
            }

            id = R.id.pausedLabel;
            TextView pausedLabel = ViewBindings.findChildViewById(rootView, id);
            if (pausedLabel == null) {
                break missingId;
            }

            id = R.id.micIcon;
            ImageView micIcon = ViewBindings.findChildViewById(rootView, id);
            if (micIcon == null) {
                break missingId;
            }

            return new CompareFoodsBinding((LinearLayout) rootView, backgroundLayout, riveAnimation, titleText, contentLayout, composeView, startButton, discardButton, micButton, discardIcon, limitMessageText, timerText, pausedLabel, micIcon);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
