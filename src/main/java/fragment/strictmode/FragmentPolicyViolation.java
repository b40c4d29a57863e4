package fragment.strictmode;

import androidx.fragment.app.Fragment;

/**
 * Common base for the violations that strict mode policy flags select.
 */
public abstract class FragmentPolicyViolation extends FragmentViolation {
    public FragmentPolicyViolation(Fragment fragment, String target) {
        super(fragment, target);
    }
}
