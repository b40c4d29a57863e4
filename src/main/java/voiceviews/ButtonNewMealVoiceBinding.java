package voiceviews;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalrivo.technologies.Draleto.R;

/**
 * View binding of button_new_meal_voice.xml, the voice results' "add to a new meal" row: the whole row
 * is the button. {@code rootLayout} is the root under the name the row's view holder (ItemViewHolder) reads.
 */
public final class ButtonNewMealVoiceBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    private ButtonNewMealVoiceBinding(@NonNull LinearLayout rootLayout) {
        this.rootLayout = rootLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ButtonNewMealVoiceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ButtonNewMealVoiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.button_new_meal_voice, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ButtonNewMealVoiceBinding bind(@NonNull View rootView) {
        return new ButtonNewMealVoiceBinding((LinearLayout) rootView);
    }
}
