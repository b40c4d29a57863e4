package bindings;

import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Binding of item_media_files.xml, one cell of the report-bug media list (MediaFilesAdapter, which
 * looks the views up itself): the add-link button (b4), the thumbnail (b5) and the "add a file"
 * prompt (b6).
 */
public final class AnimationBinding {
    public final ConstraintLayout root;
    public final ImageView mediaFileAdd;
    public final ImageView image2;
    public final ImageView mediaFilePlease;

    public AnimationBinding(ConstraintLayout root, ImageView mediaFileAdd, ImageView image2, ImageView mediaFilePlease) {
        this.root = root;
        this.mediaFileAdd = mediaFileAdd;
        this.image2 = image2;
        this.mediaFilePlease = mediaFilePlease;
    }
}
