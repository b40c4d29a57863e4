/*
 * Wraps one BillingRepository in a public final field that the constructor sets once.
 */
package app.billing.change;

import app.sync3.BillingRepository;

public final class PaywallDataSource {
    public final BillingRepository value;

    public PaywallDataSource(BillingRepository initialViewStateUseCase) {
        this.value = initialViewStateUseCase;
    }
}
