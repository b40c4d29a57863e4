package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrivo.technologies.Draleto.R;

/**
 * View binding of copy_from_yesterday.xml.
 */
public final class CopyFromYesterdayBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /** The row's left button (PlanAdapter sets its copy action). */
    @NonNull
    public final ImageView leftImage;

    /** The row's right button (PlanAdapter sets its copy action). */
    @NonNull
    public final ImageView rightImage;

    /** Which day the items are copied from. */
    @NonNull
    public final TextView leftText;

    /** How many items would be copied. */
    @NonNull
    public final TextView rightText;

    private CopyFromYesterdayBinding(@NonNull LinearLayout rootView, @NonNull ImageView leftImage,
            @NonNull ImageView rightImage, @NonNull TextView leftText, @NonNull TextView rightText) {
        this.rootView = rootView;
        this.leftImage = leftImage;
        this.rightImage = rightImage;
        this.leftText = leftText;
        this.rightText = rightText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CopyFromYesterdayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CopyFromYesterdayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.copy_from_yesterday, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CopyFromYesterdayBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        ImageView leftImage = ViewBindings.findChildViewById(rootView, R.id.image_left);
        ImageView rightImage = ViewBindings.findChildViewById(rootView, R.id.image_right);
        TextView leftText = ViewBindings.findChildViewById(rootView, R.id.text_heading);
        TextView rightText = ViewBindings.findChildViewById(rootView, R.id.text_title);
        if (leftImage == null || rightImage == null || leftText == null || rightText == null) {
            throw new NullPointerException("Missing required view in copy_from_yesterday");
        }
        return new CopyFromYesterdayBinding((LinearLayout) rootView, leftImage, rightImage, leftText, rightText);
    }
}
