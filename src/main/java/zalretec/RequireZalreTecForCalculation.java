/*
 * Holds four flags: whether waist, neck and hip values are required, plus isMale. It is a value
 * object whose equals and hashCode both cover all four flags in declaration order.
 */
package zalretec;

import unnamed.CommonUtils;

public final class RequireZalreTecForCalculation {
    public final boolean isWaistRequired;
    public final boolean isNeckRequired;
    public final boolean isHipRequired;
    public final boolean isMale;

    public RequireZalreTecForCalculation(boolean isWaistRequired, boolean isNeckRequired, boolean isHipRequired, boolean isMale) {
        this.isWaistRequired = isWaistRequired;
        this.isNeckRequired = isNeckRequired;
        this.isHipRequired = isHipRequired;
        this.isMale = isMale;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RequireZalreTecForCalculation)) {
            return false;
        }
        RequireZalreTecForCalculation o2 = (RequireZalreTecForCalculation) other;
        boolean isWaistRequired = o2.isWaistRequired;
        // Checks each flag in declaration order and returns false at the first mismatch.
        if (this.isWaistRequired != isWaistRequired) { return false; }
        if (this.isNeckRequired != o2.isNeckRequired) { return false; }
        if (this.isHipRequired != o2.isHipRequired) { return false; }
        return this.isMale == o2.isMale;
    }

    @Override
    public final int hashCode() {
        // Starts from isWaistRequired's hash times 31 and runs it through
        // CommonUtils.hashCombineBoolean, first with isNeckRequired and then with isHipRequired.
        // isMale's hash is added last, so the fields enter in the same order that equals checks
        // them.
        int hash = CommonUtils.hashCombineBoolean(CommonUtils.hashCombineBoolean(Boolean.hashCode(this.isWaistRequired) * 31, 31, this.isNeckRequired), 31, this.isHipRequired);
        return Boolean.hashCode(this.isMale) + hash;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("RequireZalreTecForCalculation(isWaistRequired=");
        sb.append(this.isWaistRequired);
        sb.append(", isNeckRequired=");
        sb.append(this.isNeckRequired);
        sb.append(", isHipRequired=");
        sb.append(this.isHipRequired);
        sb.append(", isMale=");
        return CommonUtils.buildWithBooleanAndString(sb, this.isMale, ")");
    }
}
