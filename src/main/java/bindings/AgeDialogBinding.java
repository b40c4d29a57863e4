package bindings;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalrivo.technologies.Draleto.R;

/**
 * View binding of age_dialog.xml, the onboarding age picker sheet (AgePickerDialog looks the views
 * up itself and builds the binding from them): the continue button, the layout the age wheel is
 * added to, the title and the start icon.
 */
public final class AgeDialogBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final AppCompatButton appCompatButton5;

    @NonNull
    public final ConstraintLayout layout;

    @NonNull
    public final TextView materialTextView;

    @NonNull
    public final View startIcon;

    public AgeDialogBinding(@NonNull FrameLayout rootView, @NonNull AppCompatButton appCompatButton5,
            @NonNull ConstraintLayout layout, @NonNull TextView materialTextView, @NonNull View startIcon) {
        this.rootView = rootView;
        this.appCompatButton5 = appCompatButton5;
        this.layout = layout;
        this.materialTextView = materialTextView;
        this.startIcon = startIcon;
    }

    /**
     * The save/continue button CallbackDispatcher (kind 6) lifts above the navigation bar: joined to
     * {@link #appCompatButton5}, the sheet's one button.
     */
    @NonNull
    public AppCompatButton getBtnSave() {
        return appCompatButton5;
    }

    /**
     * The text view in the age wheel's layout whose start margin FallbackState (kind 13) sets; found in
     * the root, as AgePickerDialog builds the binding without it.
     */
    @NonNull
    public TextView getTextView74() {
        return rootView.findViewById(R.id.textView74);
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }
}
