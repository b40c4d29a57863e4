// Part of the stand-in for the Qonversion SDK (see ../../Qonversion.java): one entitlement of the user.
package com.qonversion.android.sdk.dto.entitlements;

import java.util.Date;

public class QEntitlement {

    private final String id;
    private final String productId;
    private final boolean active;
    private final QEntitlementRenewState renewState;
    private final QEntitlementSource source;
    private final Date expirationDate;

    public QEntitlement(String id, String productId, boolean active, QEntitlementRenewState renewState,
                        QEntitlementSource source, Date expirationDate) {
        this.id = id;
        this.productId = productId;
        this.active = active;
        this.renewState = renewState;
        this.source = source;
        this.expirationDate = expirationDate;
    }

    public String getId() {
        return id;
    }

    public String getProductId() {
        return productId;
    }

    public boolean isActive() {
        return active;
    }

    public QEntitlementRenewState getRenewState() {
        return renewState;
    }

    public QEntitlementSource getSource() {
        return source;
    }

    public Date getExpirationDate() {
        return expirationDate;
    }
}
