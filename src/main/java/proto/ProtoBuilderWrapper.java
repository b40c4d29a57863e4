/*
 * Adds nothing to B_2; the constructor only forwards the D_2 message to it.
 */
package proto;

// protobuf 消息构造器的封装类。
public final class ProtoBuilderWrapper extends com.google.protobuf.B_2 {
    public ProtoBuilderWrapper(com.google.protobuf.D_2 message) {
        super(message);
    }
}
