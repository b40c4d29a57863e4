/*
 * Parcelable pair of a name and an int value, with a version that is 1 by default. VersionedMap
 * uses these pairs as its entries.
 */
package parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.facebook.appevents.i_2;

import app.parcel.ParcelCreator;

import parcelable.BaseParcelable;

public final class KeyValue extends BaseParcelable {

  public final int version;
  public final String name;
  public final int value;

  public KeyValue(String name, int value) {
    this(1, name, value);
  }

  public KeyValue(int version, String name, int value) {
    this.version = version;
    this.name = name;
    this.value = value;
  }

  /**
   * Writes version, name and value in that order, each preceded by an i_2 call carrying 1, 2 or 3.
   * All of them sit between the i_2.I0 call and the i_2.J0 call that receives its result.
   */
  @Override
  public final void writeToParcel(Parcel dest, int flags) {
    int header = i_2.I0(20293, dest);
    i_2.K0(dest, 1, 4);
    dest.writeInt(this.version);
    i_2.D0(dest, 2, this.name, false);
    i_2.K0(dest, 3, 4);
    dest.writeInt(this.value);
    i_2.J0(header, dest);
  }

  public static final Parcelable.Creator<KeyValue> CREATOR =
      new ParcelCreator(14);
}
