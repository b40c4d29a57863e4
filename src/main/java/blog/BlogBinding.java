package blog;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of fragment_barcode.xml, the barcode scanner screen (BarcodeFragment looks the views
 * up itself and builds the binding; it adds its scan overlay to the root): the back button, the
 * manual entry container and button, and the camera preview. MultiTypeAdapter uses the same name
 * for two list rows of other layouts (through BindingViewHolder and PrototypeViewHolder); those
 * are not written here.
 */
public final class BlogBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ImageView backButton;

    @NonNull
    public final ConstraintLayout manualEntryContainer;

    @NonNull
    public final AppCompatTextView manualEntryButton;

    @NonNull
    public final PreviewView previewView;

    public BlogBinding(@NonNull ConstraintLayout root, @NonNull ImageView backButton,
            @NonNull ConstraintLayout manualEntryContainer, @NonNull AppCompatTextView manualEntryButton,
            @NonNull PreviewView previewView) {
        this.root = root;
        this.backButton = backButton;
        this.manualEntryContainer = manualEntryContainer;
        this.manualEntryButton = manualEntryButton;
        this.previewView = previewView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }
}
