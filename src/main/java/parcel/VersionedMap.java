/*
 * Two-way lookup between names and int ids. It is built from a list of KeyValue entries and
 * written to a Parcel as such a list again.
 */
package parcel;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseArray;

import com.facebook.appevents.i_2;

import app.parcel.ParcelCreator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import parcelable.BaseParcelable;

public final class VersionedMap extends BaseParcelable {

  public final int version;
  public final HashMap idByName;
  public final SparseArray nameById;

  /**
   * Fills both directions from each entry, and later entries win. Given (a,1) then (a,2), idByName
   * maps a to 2 while nameById keeps both 1 and 2 pointing to a. Given (a,1) then (b,1), nameById
   * maps 1 to b while idByName keeps both names. A null list throws on size().
   */
  public VersionedMap(ArrayList keyValues, int version) {
    this.version = version;
    this.idByName = new HashMap();
    this.nameById = new SparseArray();

    int size = keyValues.size();

    for (int i = 0; i < size; i++) {
      KeyValue keyValue = (KeyValue) keyValues.get(i);
      String name = keyValue.name;
      int value = keyValue.value;

      this.idByName.put(name, value);
      this.nameById.put(value, name);
    }
  }

  /**
   * Only idByName is written, as new KeyValue entries with version 1. Any nameById entry whose
   * name was remapped is therefore lost, and the list follows HashMap iteration order rather than
   * input order.
   */
  @Override
  public final void writeToParcel(Parcel dest, int flags) {
    int header = i_2.I0(20293, dest);
    i_2.K0(dest, 1, 4);
    dest.writeInt(this.version);

    ArrayList keyValues = new ArrayList();
    Iterator<String> iterator = this.idByName.keySet().iterator();

    while (iterator.hasNext()) {
      String name = iterator.next();
      Integer value = (Integer) this.idByName.get(name);

      keyValues.add(new KeyValue(name, value));
    }

    i_2.H0(dest, 2, keyValues, false);
    i_2.J0(header, dest);
  }

  public static final Parcelable.Creator<VersionedMap> CREATOR =
      new ParcelCreator(13);
}
