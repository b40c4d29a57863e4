package ui2;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of fragment_plan.xml, the plan's share sheet: its compose content, the six option rows and
 * the image.
 */
public final class FragmentPlanBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ComposeView composeView;

    @NonNull
    public final LinearLayout firstOptionRow;

    @NonNull
    public final LinearLayout secondOptionRow;

    @NonNull
    public final LinearLayout thirdOptionRow;

    @NonNull
    public final LinearLayout fourthOptionRow;

    @NonNull
    public final LinearLayout fifthOptionRow;

    @NonNull
    public final LinearLayout sixthOptionRow;

    @NonNull
    public final ImageView imageView;

    /**
     * PlanFragment2 looks the views up itself, checking the ones it does not keep too, and builds the
     * binding from those it keeps.
     */
    public FragmentPlanBinding(@NonNull FrameLayout rootView, @NonNull ComposeView composeView, @NonNull LinearLayout firstOptionRow, @NonNull LinearLayout secondOptionRow, @NonNull LinearLayout thirdOptionRow, @NonNull LinearLayout fourthOptionRow, @NonNull LinearLayout fifthOptionRow, @NonNull LinearLayout sixthOptionRow, @NonNull ImageView imageView) {
        this.rootView = rootView;
        this.composeView = composeView;
        this.firstOptionRow = firstOptionRow;
        this.secondOptionRow = secondOptionRow;
        this.thirdOptionRow = thirdOptionRow;
        this.fourthOptionRow = fourthOptionRow;
        this.fifthOptionRow = fifthOptionRow;
        this.sixthOptionRow = sixthOptionRow;
        this.imageView = imageView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }
}
