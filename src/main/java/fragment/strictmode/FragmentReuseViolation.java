/*
 * Violation for fragment reuse; it extends Violation directly rather than the policy base class.
 */
package fragment.strictmode;

import androidx.fragment.app.Fragment;

public final class FragmentReuseViolation extends androidx.fragment.app.strictmode.Violation {
    public FragmentReuseViolation(Fragment fragment, String target) {
        super(fragment, target);
    }
}
