/*
 * Parcelable wrapper that holds a VersionedMap together with a version number, which is 1 by
 * default.
 */
package parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.facebook.appevents.i_2;

import app.parcel.ParcelCreator;

import parcelable.BaseParcelable;

public final class Container extends BaseParcelable {

  public final int version;
  public final VersionedMap map;

  public Container(VersionedMap map) {
    this(1, map);
  }

  public Container(int version, VersionedMap map) {
    this.version = version;
    this.map = map;
  }

  /**
   * Writes the version first and the map second, between the i_2.I0 call and the i_2.J0 call that
   * receives its result. A Parcel is read in sequence, so this order fixes the layout.
   */
  @Override
  public final void writeToParcel(Parcel dest, int flags) {
    int header = i_2.I0(20293, dest);
    i_2.K0(dest, 1, 4);
    dest.writeInt(this.version);
    int value = 2;
    i_2.C0(dest, value, this.map, flags, false);
    i_2.J0(header, dest);
  }

  public static final Parcelable.Creator<Container> CREATOR =
      new ParcelCreator(12);
}
