/*
 * Groups three integer resource ids: a name, a zone title and a zone subtitle. equals compares
 * only these three. hashCode and toString also fold in or print the constant 2131232271 as the
 * drawable. Because that constant is the same for every instance, equal objects still get equal
 * hashes.
 */
package zalretec;

import unnamed.StringFormatter;
import unnamed.CommonUtils;

public final class ZalreTecInstructions {
    public final int nameRes;
    public final int zoneTitleRes;
    public final int zoneSubtitleRes;

    public ZalreTecInstructions(int nameRes, int zoneTitleRes, int zoneSubtitleRes) {
        this.nameRes = nameRes;
        this.zoneTitleRes = zoneTitleRes;
        this.zoneSubtitleRes = zoneSubtitleRes;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof ZalreTecInstructions) {
                ZalreTecInstructions o2 = (ZalreTecInstructions) other;
                int nameRes = o2.nameRes;
                if (this.nameRes == nameRes && this.zoneTitleRes == o2.zoneTitleRes && this.zoneSubtitleRes == o2.zoneSubtitleRes) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // the drawable resource id is fixed for every instance
        int hashDrawable = CommonUtils.hashCombineInt(2131232271, Integer.hashCode(nameRes) * 31, 31);
        // The chain runs nameRes, drawable, zoneTitleRes, then zoneSubtitleRes. Each
        // CommonUtils.hashCombineInt call receives the next value, the running hash and 31, and
        // zoneSubtitleRes is added plainly at the end.
        int hashWithTitle = CommonUtils.hashCombineInt(zoneTitleRes, hashDrawable, 31);
        return Integer.hashCode(zoneSubtitleRes) + hashWithTitle;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("ZalreTecInstructions(nameRes=");
        sb.append(this.nameRes);
        sb.append(", drawable=");
        sb.append(2131232271);
        sb.append(", zoneTitleRes=");
        sb.append(this.zoneTitleRes);
        sb.append(", zoneSubtitleRes=");
        return StringFormatter.appendIntWithSuffix(this.zoneSubtitleRes, ")", sb);
    }
}
