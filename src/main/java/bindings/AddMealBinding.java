package bindings;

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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrivo.technologies.Draleto.R;

/**
 * View binding of add_meal_bindings.xml.
 */
public final class AddMealBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ComposeView header;

    @NonNull
    public final RecyclerView rvFiles;

    @NonNull
    public final TextView tvFoodName;

    @NonNull
    public final TextView tvFoodDescription;

    @NonNull
    public final Button btnClose;

    @NonNull
    public final TextView tvBrand;

    @NonNull
    public final TextView etQuantity;

    @NonNull
    public final ImageView btnUploadImage;

    @NonNull
    public final Button btnSend;

    @NonNull
    public final ConstraintLayout btnOpenCamera;

    /** The same views under the names that the report-bug sheet's callbacks (app.reportbug) read. */
    @NonNull
    public final ComposeView composeView;

    @NonNull
    public final ConstraintLayout optionOne;

    @NonNull
    public final TextView optionTwo;

    @NonNull
    public final TextView feedbackInput;

    @NonNull
    public final Button btnSubmit;

    @NonNull
    public final RecyclerView mediaList;

    @NonNull
    public final ImageView mediaSection;

    /** The report-bug option (the first of the two report options; app.tasks2.TaskRunnable reads whether it is selected). */
    @NonNull
    public final ConstraintLayout bugOption;

    /** The sending overlay that ReportBugSubmitListener shows while the report is sent. */
    @NonNull
    public final LoadingView loadingView;

    private AddMealBinding(@NonNull LinearLayout rootView, @NonNull ComposeView header, @NonNull RecyclerView rvFiles, @NonNull TextView tvFoodName, @NonNull TextView tvFoodDescription, @NonNull Button btnClose, @NonNull TextView tvBrand, @NonNull TextView etQuantity, @NonNull ImageView btnUploadImage, @NonNull Button btnSend, @NonNull ConstraintLayout btnOpenCamera, @NonNull LoadingView loadingView) {
        this.rootView = rootView;
        this.header = header;
        this.rvFiles = rvFiles;
        this.tvFoodName = tvFoodName;
        this.tvFoodDescription = tvFoodDescription;
        this.btnClose = btnClose;
        this.tvBrand = tvBrand;
        this.etQuantity = etQuantity;
        this.btnUploadImage = btnUploadImage;
        this.btnSend = btnSend;
        this.btnOpenCamera = btnOpenCamera;
        this.composeView = header;
        this.optionOne = btnOpenCamera;
        this.optionTwo = tvBrand;
        this.feedbackInput = etQuantity;
        this.btnSubmit = btnSend;
        this.mediaList = rvFiles;
        this.mediaSection = btnUploadImage;
        this.bugOption = btnOpenCamera;
        this.loadingView = loadingView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AddMealBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AddMealBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.add_meal_bindings, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AddMealBinding bind(@NonNull View rootView) {
        // The views are looked up in order; id names the first one that is missing.
        int id;
        missingId: {
            id = R.id.header;
            ComposeView header = ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }

            id = R.id.rvFiles;
            RecyclerView rvFiles = ViewBindings.findChildViewById(rootView, id);
            if (rvFiles == null) {
                break missingId;
            }

            id = R.id.tvFoodName;
            TextView tvFoodName = ViewBindings.findChildViewById(rootView, id);
            if (tvFoodName == null) {
                break missingId;
            }

            id = R.id.tvFoodDescription;
            TextView tvFoodDescription = ViewBindings.findChildViewById(rootView, id);
            if (tvFoodDescription == null) {
                break missingId;
            }

            id = R.id.btnClose;
            Button btnClose = ViewBindings.findChildViewById(rootView, id);
            if (btnClose == null) {
                break missingId;
            }

            id = R.id.tvBrand;
            TextView tvBrand = ViewBindings.findChildViewById(rootView, id);
            if (tvBrand == null) {
                break missingId;
            }

            id = R.id.etQuantity;
            TextView etQuantity = ViewBindings.findChildViewById(rootView, id);
            if (etQuantity == null) {
                break missingId;
            }

            id = R.id.btnUploadImage;
            ImageView btnUploadImage = ViewBindings.findChildViewById(rootView, id);
            if (btnUploadImage == null) {
                break missingId;
            }

            id = R.id.btnSend;
            Button btnSend = ViewBindings.findChildViewById(rootView, id);
            if (btnSend == null) {
                break missingId;
            }

            id = R.id.btnOpenCamera;
            ConstraintLayout btnOpenCamera = ViewBindings.findChildViewById(rootView, id);
            if (btnOpenCamera == null) {
                break missingId;
            }

            id = R.id.loadingView;
            ConstraintLayout loadingView = ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) {
                break missingId;
            }

            id = R.id.groupAnimation;
            Group groupAnimation = ViewBindings.findChildViewById(loadingView, id);
            if (groupAnimation == null) {
                break missingId;
            }

            return new AddMealBinding((LinearLayout) rootView, header, rvFiles, tvFoodName, tvFoodDescription, btnClose, tvBrand, etQuantity, btnUploadImage, btnSend, btnOpenCamera, new LoadingView(loadingView, groupAnimation));
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /** The sending overlay: its group shows or hides the progress animation. */
    public static final class LoadingView implements ViewBinding {
        @NonNull
        private final ConstraintLayout rootView;

        @NonNull
        public final Group groupAnimation;

        private LoadingView(@NonNull ConstraintLayout rootView, @NonNull Group groupAnimation) {
            this.rootView = rootView;
            this.groupAnimation = groupAnimation;
        }

        @Override
        @NonNull
        public ConstraintLayout getRoot() {
            return rootView;
        }
    }
}
