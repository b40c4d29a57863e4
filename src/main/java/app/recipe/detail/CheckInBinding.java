package app.recipe.detail;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrivo.technologies.Draleto.R;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * View binding of fragment_recipe_detail.xml, the recipe detail of the rechange flow
 * (RecipeDetailFragment; the code uses the name CheckInBinding for it and for the check-in records
 * screen, whose binding is app.ui.binding.CheckInBinding): the recipe's image, name, energy,
 * macros and time, the bookmark card, the alternatives and image-info areas and the save and
 * rechange buttons.
 */
public final class CheckInBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ConstraintLayout alternativesLayout;
    @NonNull
    public final AppCompatButton btnRechange;
    @NonNull
    public final AppCompatButton btnSave;
    @NonNull
    public final ConstraintLayout clMacrosContainer;
    @NonNull
    public final CardView cvBookmark;
    @NonNull
    public final CardView cvImageInfoContainer;
    @NonNull
    public final ImageView imgBookmark;
    @NonNull
    public final ImageView imgRecipe;
    @NonNull
    public final RecyclerView rvMacroNutro;
    @NonNull
    public final TextView txtAlimentName;
    @NonNull
    public final TextView txtCarbsMacro;
    @NonNull
    public final TextView txtFatsMacro;
    @NonNull
    public final TextView txtProtMacro;
    @NonNull
    public final TextView txtTimeDetail;
    @NonNull
    public final TextView txtTitleNutroActual;

    @NonNull
    public final ImageView imageSaveRechange;

    @NonNull
    public final LinearLayout layoutFillSaveRechange;

    @NonNull
    public final ShapeableImageView imageRecipe;

    @NonNull
    public final LinearLayout rechangesToggleBackground;

    private CheckInBinding(@NonNull LinearLayout rootView, @NonNull View[] views) {
        this.rootView = rootView;
        this.alternativesLayout = (ConstraintLayout) views[0];
        this.btnRechange = (AppCompatButton) views[1];
        this.btnSave = (AppCompatButton) views[2];
        this.clMacrosContainer = (ConstraintLayout) views[3];
        this.cvBookmark = (CardView) views[4];
        this.cvImageInfoContainer = (CardView) views[5];
        this.imgBookmark = (ImageView) views[6];
        this.imgRecipe = (ImageView) views[7];
        this.rvMacroNutro = (RecyclerView) views[8];
        this.txtAlimentName = (TextView) views[9];
        this.txtCarbsMacro = (TextView) views[10];
        this.txtFatsMacro = (TextView) views[11];
        this.txtProtMacro = (TextView) views[12];
        this.txtTimeDetail = (TextView) views[13];
        this.txtTitleNutroActual = (TextView) views[14];
        this.imageSaveRechange = (ImageView) views[15];
        this.layoutFillSaveRechange = (LinearLayout) views[16];
        this.imageRecipe = (ShapeableImageView) views[17];
        this.rechangesToggleBackground = (LinearLayout) views[18];
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CheckInBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CheckInBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_recipe_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks the views up in field order; throws naming the first one that is missing. */
    @NonNull
    public static CheckInBinding bind(@NonNull View rootView) {
        int[] ids = {R.id.alternativesLayout, R.id.btnRechange, R.id.btnSave, R.id.clMacrosContainer,
                R.id.cvBookmark, R.id.cvImageInfoContainer, R.id.imgBookmark, R.id.imgRecipe,
                R.id.rvMacroNutro, R.id.txtAlimentName, R.id.txtCarbsMacro, R.id.txtFatsMacro,
                R.id.txtProtMacro, R.id.txtTimeDetail, R.id.txtTitleNutroActual,
                R.id.imageSaveRechange, R.id.layoutFillSaveRechange, R.id.imageRecipe,
                R.id.rechangesToggleBackground};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            if (views[i] == null) {
                String missingId = rootView.getResources().getResourceName(ids[i]);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            }
        }
        return new CheckInBinding((LinearLayout) rootView, views);
    }
}
