/*
 * Holds a ConstraintLayout root with a button, two images and two text views, each passed to the
 * constructor and kept in a final public field.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class ButtonCardBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatButton button;
    @NonNull
    public final ImageView firstImage;
    @NonNull
    public final ImageView secondImage;
    @NonNull
    public final TextView firstText;
    @NonNull
    public final TextView secondText;

    public ButtonCardBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatButton button,
                             @NonNull ImageView firstImage, @NonNull ImageView secondImage,
                             @NonNull TextView firstText, @NonNull TextView secondText) {
        this.rootView = rootView;
        this.button = button;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.firstText = firstText;
        this.secondText = secondText;
    }
}
