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

import com.dalrivo.technologies.Draleto.R;

/**
 * View binding of copy_from_yesterday.xml.
 */
public final class CopyFromYesterdayBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /** The day to copy from (its text) and the count of eaten items, each with its button. */
    @NonNull
    public final ImageView leftImage;
    @NonNull
    public final TextView leftText;
    @NonNull
    public final TextView rightText;
    @NonNull
    public final ImageView rightImage;

    private CopyFromYesterdayBinding(@NonNull LinearLayout rootView, @NonNull ImageView leftImage,
            @NonNull TextView leftText, @NonNull TextView rightText, @NonNull ImageView rightImage) {
        this.rootView = rootView;
        this.leftImage = leftImage;
        this.leftText = leftText;
        this.rightText = rightText;
        this.rightImage = rightImage;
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
        return new CopyFromYesterdayBinding((LinearLayout) rootView, rootView.findViewById(R.id.leftImage),
                rootView.findViewById(R.id.leftText), rootView.findViewById(R.id.rightText),
                rootView.findViewById(R.id.rightImage));
    }
}
