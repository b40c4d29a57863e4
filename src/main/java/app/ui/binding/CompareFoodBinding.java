package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrivo.technologies.Draleto.R;

import layouts.LoadingLayoutBinding;

/**
 * View binding of compare_food_binding.xml.
 */
public final class CompareFoodBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final Button saveButton;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView messageText;

    @NonNull
    public final EditText textInput;

    @NonNull
    public final TextView firstHintText;

    @NonNull
    public final TextView secondHintText;

    @NonNull
    public final TextView thirdHintText;

    @NonNull
    public final LinearLayout takePictureLayout;

    @NonNull
    public final LinearLayout galleryLayout;

    @NonNull
    public final LinearLayout optionsLayout;

    @NonNull
    public final ImageView historyIcon;

    @NonNull
    public final TextView scanModeText;

    @NonNull
    public final ImageView barcodeImage;

    /** The upload progress overlay, shown while the product is uploaded (LambdaDispatcher). */
    @NonNull
    public final LoadingLayoutBinding loadingLayout;

    /** The same overlay under the name ChangeObserver hides it by once the upload is done. */
    @NonNull
    public final LoadingLayoutBinding progressLayout;

    private CompareFoodBinding(@NonNull LinearLayout rootView, @NonNull ProgressBar progressBar, @NonNull Button saveButton, @NonNull TextView titleText, @NonNull TextView messageText, @NonNull EditText textInput, @NonNull TextView firstHintText, @NonNull TextView secondHintText, @NonNull TextView thirdHintText, @NonNull LinearLayout takePictureLayout, @NonNull LinearLayout galleryLayout, @NonNull LinearLayout optionsLayout, @NonNull ImageView historyIcon, @NonNull TextView scanModeText, @NonNull ImageView barcodeImage, @NonNull LoadingLayoutBinding loadingLayout) {
        this.rootView = rootView;
        this.progressBar = progressBar;
        this.saveButton = saveButton;
        this.titleText = titleText;
        this.messageText = messageText;
        this.textInput = textInput;
        this.firstHintText = firstHintText;
        this.secondHintText = secondHintText;
        this.thirdHintText = thirdHintText;
        this.takePictureLayout = takePictureLayout;
        this.galleryLayout = galleryLayout;
        this.optionsLayout = optionsLayout;
        this.historyIcon = historyIcon;
        this.scanModeText = scanModeText;
        this.barcodeImage = barcodeImage;
        this.loadingLayout = loadingLayout;
        this.progressLayout = loadingLayout;
    }

    /**
     * The notes field LambdaDispatcher reads into the uploaded product's notes: joined to
     * {@link #textInput}, the one text field UploadProductSheet has (its edit-nutrition text in edit
     * mode).
     */
    @NonNull
    public EditText getNotesEditText() {
        return textInput;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CompareFoodBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CompareFoodBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.compare_food_binding, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CompareFoodBinding bind(@NonNull View rootView) {
        // The views are looked up in order; id names the first one that is missing.
        int id;
        missingId: {
            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.saveButton;
            Button saveButton = ViewBindings.findChildViewById(rootView, id);
            if (saveButton == null) {
                break missingId;
            }

            id = R.id.titleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.messageText;
            TextView messageText = ViewBindings.findChildViewById(rootView, id);
            if (messageText == null) {
                break missingId;
            }

            id = R.id.textInput;
            EditText textInput = ViewBindings.findChildViewById(rootView, id);
            if (textInput == null) {
                break missingId;
            }

            id = R.id.firstHintText;
            TextView firstHintText = ViewBindings.findChildViewById(rootView, id);
            if (firstHintText == null) {
                break missingId;
            }

            id = R.id.secondHintText;
            TextView secondHintText = ViewBindings.findChildViewById(rootView, id);
            if (secondHintText == null) {
                break missingId;
            }

            id = R.id.thirdHintText;
            TextView thirdHintText = ViewBindings.findChildViewById(rootView, id);
            if (thirdHintText == null) {
                break missingId;
            }

            id = R.id.takePictureLayout;
            LinearLayout takePictureLayout = ViewBindings.findChildViewById(rootView, id);
            if (takePictureLayout == null) {
                break missingId;
            }

            id = R.id.galleryLayout;
            LinearLayout galleryLayout = ViewBindings.findChildViewById(rootView, id);
            if (galleryLayout == null) {
                break missingId;
            }

            id = R.id.optionsLayout;
            LinearLayout optionsLayout = ViewBindings.findChildViewById(rootView, id);
            if (optionsLayout == null) {
                break missingId;
            }

            id = R.id.historyIcon;
            ImageView historyIcon = ViewBindings.findChildViewById(rootView, id);
            if (historyIcon == null) {
                break missingId;
            }

            id = R.id.scanModeText;
            TextView scanModeText = ViewBindings.findChildViewById(rootView, id);
            if (scanModeText == null) {
                break missingId;
            }

            id = R.id.barcodeImage;
            ImageView barcodeImage = ViewBindings.findChildViewById(rootView, id);
            if (barcodeImage == null) {
                break missingId;
            }

            id = R.id.loadingLayout;
            View loadingLayout = ViewBindings.findChildViewById(rootView, id);
            if (loadingLayout == null) {
                break missingId;
            }
            LoadingLayoutBinding binding_loadingLayout = LoadingLayoutBinding.bind(loadingLayout);

            return new CompareFoodBinding((LinearLayout) rootView, progressBar, saveButton, titleText, messageText, textInput, firstHintText, secondHintText, thirdHintText, takePictureLayout, galleryLayout, optionsLayout, historyIcon, scanModeText, barcodeImage, binding_loadingLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
