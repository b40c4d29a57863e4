/*
 * Abstract base for fragment strict-mode violations, passing fragment and target straight to
 * Violation.
 */
package fragment.strictmode;

import androidx.fragment.app.Fragment;

public abstract class FragmentPolicyViolation extends androidx.fragment.app.strictmode.Violation {
    public FragmentPolicyViolation(Fragment fragment, String target) {
        super(fragment, target);
    }
}
