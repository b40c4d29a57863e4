/*
 * Retain-instance violation built on the policy base, forwarding fragment and target unchanged.
 */
package fragment.strictmode;

import androidx.fragment.app.Fragment;

public final class RetainInstanceViolation extends FragmentPolicyViolation {
    public RetainInstanceViolation(Fragment fragment, String target) {
        super(fragment, target);
    }
}
