// Part of the stand-in for the Qonversion SDK (see ../Qonversion.java): a failed request.
package com.qonversion.android.sdk.dto;

public class QonversionError {

    private final QonversionErrorCode code;
    private final String description;

    public QonversionError(QonversionErrorCode code, String description) {
        this.code = code;
        this.description = description;
    }

    public QonversionErrorCode getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }
}
