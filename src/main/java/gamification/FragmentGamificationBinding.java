package gamification;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalrivo.technologies.Draleto.R;

/**
 * View binding of fragment_gamification.xml (GamificationFragment): the score and coupon block
 * and the layout whose visibility follows the user's plan.
 */
public final class FragmentGamificationBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ConstraintLayout gamificationScoreAndCoupon;

    @NonNull
    public final TextView scoreText;

    @NonNull
    public final ProgressBar percentScoreProgressbar;

    @NonNull
    public final TextView userLevelText;

    @NonNull
    public final TextView couponDateText;

    @NonNull
    public final ConstraintLayout premiumLayout;

    private FragmentGamificationBinding(@NonNull LinearLayout rootView,
            @NonNull ConstraintLayout gamificationScoreAndCoupon, @NonNull TextView scoreText,
            @NonNull ProgressBar percentScoreProgressbar, @NonNull TextView userLevelText,
            @NonNull TextView couponDateText, @NonNull ConstraintLayout premiumLayout) {
        this.rootView = rootView;
        this.gamificationScoreAndCoupon = gamificationScoreAndCoupon;
        this.scoreText = scoreText;
        this.percentScoreProgressbar = percentScoreProgressbar;
        this.userLevelText = userLevelText;
        this.couponDateText = couponDateText;
        this.premiumLayout = premiumLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentGamificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_gamification, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentGamificationBinding bind(@NonNull View rootView) {
        return new FragmentGamificationBinding((LinearLayout) rootView,
                rootView.findViewById(R.id.gamificationScoreAndCoupon), rootView.findViewById(R.id.scoreText),
                rootView.findViewById(R.id.percentScoreProgressbar), rootView.findViewById(R.id.userLevelText),
                rootView.findViewById(R.id.couponDateText), rootView.findViewById(R.id.premiumLayout));
    }
}
