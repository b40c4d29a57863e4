// Part of the stand-in for the Qonversion SDK (see ../Qonversion.java): the kind of a failed request.
package com.qonversion.android.sdk.dto;

public enum QonversionErrorCode {
    NetworkConnectionFailed("Network connection failed");

    private final String specification;

    QonversionErrorCode(String specification) {
        this.specification = specification;
    }

    public String getSpecification() {
        return specification;
    }
}
