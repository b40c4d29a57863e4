/*
 * Tag-usage violation built on the policy base, forwarding fragment and target unchanged.
 */
package fragment.strictmode;

import androidx.fragment.app.Fragment;

public final class FragmentTagViolation extends FragmentPolicyViolation {
    public FragmentTagViolation(Fragment fragment, String target) {
        super(fragment, target);
    }
}
