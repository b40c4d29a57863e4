/*
 * Holds a single BillingRepository, given to the constructor, in an unchangeable public field.
 */
package app.billing.change;

import app.sync3.BillingRepository;

public final class PriveRiaRepository {
    public final BillingRepository value;

    public PriveRiaRepository(BillingRepository switchPlanUseCase) {
        this.value = switchPlanUseCase;
    }
}
