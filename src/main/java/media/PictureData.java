/*
 * Immutable picture record that is decoded from a TimestampTarget in a fixed field order, written
 * out through writeTo and compared by value. parse reads the type, then a length-prefixed ASCII
 * MIME type passed through MenuCollector.normalize, then a length-prefixed UTF-8 description. Next
 * come width, height, depth and colors, and last a length-prefixed byte payload read by
 * readPictureData. equals and hashCode use all eight fields, including the contents of the array.
 */
package media;

import app.ui.binding.CompareFoodBinding;

import app.util2.FeedUiState;
import app.util2.MenuCollector;

import data.TimestampTarget;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import unnamed.HashCodes;

public final class PictureData implements FeedUiState {

  public final int pictureType;
  public final String mimeType;
  public final String description;
  public final int width;
  public final int height;
  public final int depth;
  public final int colors;
  public final byte[] pictureData;

  public PictureData(
      int pictureType,
      String mimeType,
      String description,
      int width,
      int height,
      int depth,
      int colors,
      byte[] pictureData) {
    this.pictureType = pictureType;
    this.mimeType = mimeType;
    this.description = description;
    this.width = width;
    this.height = height;
    this.depth = depth;
    this.colors = colors;
    this.pictureData = pictureData;
  }

  /**
   * The reads must happen in exactly this order, because each length is consumed just before the
   * bytes it counts.
   */
  public static PictureData parse(TimestampTarget data) {
    int pictureType = data.readInt();

    int mimeTypeLength = data.readInt();
    String mimeType = MenuCollector.normalize(data.readString(mimeTypeLength, StandardCharsets.US_ASCII));

    int descriptionLength = data.readInt();
    String description = data.readString(descriptionLength, StandardCharsets.UTF_8);

    int width = data.readInt();
    int height = data.readInt();
    int depth = data.readInt();
    int colors = data.readInt();

    int pictureDataLength = data.readInt();
    byte[] pictureData = readPictureData(data, pictureDataLength);

    return new PictureData(
        pictureType, mimeType, description, width, height, depth, colors, pictureData);
  }

  /**
   * Copies length bytes in chunks of at most 8192, so the temporary buffer stays small whatever
   * length is declared; a length of 20000 is read as 8192, 8192 and 3616. A length of 0 gives a
   * zero-size chunk, skips the loop and returns an empty array. A negative length throws before
   * any read.
   */
  private static byte[] readPictureData(TimestampTarget data, int length) {
    if (length < 0) {
      throw new IllegalArgumentException("Invalid picture data length: " + length);
    }
    byte[] chunk = new byte[Math.min(length, 8192)];
    ByteArrayOutputStream out = new ByteArrayOutputStream(chunk.length);
    int remaining = length;
    while (remaining > 0) {
      int count = Math.min(remaining, chunk.length);
      data.readBytes(chunk, 0, count);
      out.write(chunk, 0, count);
      remaining -= count;
    }
    return out.toByteArray();
  }

  @Override
  public void writeTo(CompareFoodBinding builder) {
    builder.write(pictureData, pictureType);
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    } else if (other == null || getClass() != other.getClass()) {
      return false;
    } else {
      PictureData other2 = (PictureData) other;
      return pictureType == other2.pictureType
          && mimeType.equals(other2.mimeType)
          && description.equals(other2.description)
          && width == other2.width
          && height == other2.height
          && depth == other2.depth
          && colors == other2.colors
          && Arrays.equals(pictureData, other2.pictureData);
    }
  }

  /**
   * Folds the fields in the same order that equals checks them, then adds the content hash of the
   * array, so objects that are equal also hash equally.
   */
  @Override
  public int hashCode() {
    int result =
        ((((HashCodes.combine(HashCodes.combine((527 + pictureType) * 31, 31, mimeType), 31, description)
                            + width)
                        * 31
                    + height)
                * 31
            + depth)
            * 31
            + colors)
            * 31;
    return Arrays.hashCode(pictureData) + result;
  }

  @Override
  public String toString() {
    // Leaves out the byte payload and all numeric fields.
    return "Picture: mimeType=" + mimeType + ", description=" + description;
  }
}
