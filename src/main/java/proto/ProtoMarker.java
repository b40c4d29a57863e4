/*
 * Implements K_2 with an empty body, declaring no members of its own.
 */
package proto;

import com.google.protobuf.K_2;

public final class ProtoMarker implements K_2 {
}
