package dialogs;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dalrivo.technologies.Draleto.R;

/**
 * View binding of dialog_recipe_filter_intro.xml (RecipeFilterIntroDialog), fixed content only.
 */
public final class RecipeFilterIntroBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    private RecipeFilterIntroBinding(@NonNull LinearLayout root) {
        this.root = root;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static RecipeFilterIntroBinding inflate(@NonNull LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.dialog_recipe_filter_intro, (ViewGroup) null, false);
        return new RecipeFilterIntroBinding((LinearLayout) view);
    }
}
