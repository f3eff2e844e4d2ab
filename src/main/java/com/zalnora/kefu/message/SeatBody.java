/*
 * Holds an outgoing seat message as nine optional string fields and writes it in the protobuf wire
 * format. SeatMessage.buildPartial fills the package-private fields directly, bitField0 included.
 * writeTo and getSerializedSize test the same presence bits in the same order, so the size and the
 * written bytes always agree on which fields go out. Each value may be a String or a ByteString,
 * and bytesOf turns either into bytes when the message is written. Unknown fields come from the
 * builder and follow the known ones.
 */
package com.zalnora.kefu.message;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.Message;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;

// A seat message to a web visitor (command 8194).
public final class SeatBody extends GeneratedMessage
{
    private static final SeatBody defaultInstance = new SeatBody();
    /**
     * Presence bits, one per field in declaration order: 0x1 for workId up to 0x100 for sessionId.
     * A field whose bit is clear is neither sized nor written, even if its value is non-empty.
     */
    int bitField0;
    /**
     * Each of these value fields holds a String or a ByteString, the two types bytesOf accepts.
     */
    Object workId;
    Object nickname;
    Object siteId;
    Object cusId;
    Object cusIp;
    Object seatMessage;
    Object seatState;
    Object time;
    Object sessionId;
    private final UnknownFieldSet unknownFields;

    protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable()
    {
        return ProtocolManager.seatBodyFieldAccessors.ensureFieldAccessorsInitialized(SeatBody.class, SeatMessage.class);
    }

    protected final Message.Builder newBuilderForType(GeneratedMessage.BuilderParent parent)
    {
        return new SeatMessage(parent);
    }

    public static SeatBody getDefaultInstance()
    {
        return defaultInstance;
    }

    public final Message getDefaultInstanceForType()
    {
        return defaultInstance;
    }

    // No field is required.
    public final boolean isInitialized()
    {
        return true;
    }

    public final void writeTo(CodedOutputStream output)
            throws IOException
    {
        // Each check tests one bit and writes that field as length-delimited bytes under field
        // numbers 1 to 9. For example, bitField0 = 0x5 writes only workId as field 1 and siteId as
        // field 3.
        if ((this.bitField0 & 0x1) == 1)
            output.writeBytes(1, bytesOf(this.workId));
        if ((this.bitField0 & 0x2) == 2)
            output.writeBytes(2, bytesOf(this.nickname));
        if ((this.bitField0 & 0x4) == 4)
            output.writeBytes(3, bytesOf(this.siteId));
        if ((this.bitField0 & 0x8) == 8)
            output.writeBytes(4, bytesOf(this.cusId));
        if ((this.bitField0 & 0x10) == 16)
            output.writeBytes(5, bytesOf(this.cusIp));
        if ((this.bitField0 & 0x20) == 32)
            output.writeBytes(6, bytesOf(this.seatMessage));
        if ((this.bitField0 & 0x40) == 64)
            output.writeBytes(7, bytesOf(this.seatState));
        if ((this.bitField0 & 0x80) == 128)
            output.writeBytes(8, bytesOf(this.time));
        if ((this.bitField0 & 0x100) == 256)
            output.writeBytes(9, bytesOf(this.sessionId));
        // Unknown fields are written last, after the known fields in field-number order.
        this.unknownFields.writeTo(output);
    }

    public final int getSerializedSize()
    {
        int size = 0;
        // Must mirror writeTo field for field, because toByteArray allocates its array from this
        // size before calling writeTo.
        if ((this.bitField0 & 0x1) == 1)
            size += CodedOutputStream.computeBytesSize(1, bytesOf(this.workId));
        if ((this.bitField0 & 0x2) == 2)
            size += CodedOutputStream.computeBytesSize(2, bytesOf(this.nickname));
        if ((this.bitField0 & 0x4) == 4)
            size += CodedOutputStream.computeBytesSize(3, bytesOf(this.siteId));
        if ((this.bitField0 & 0x8) == 8)
            size += CodedOutputStream.computeBytesSize(4, bytesOf(this.cusId));
        if ((this.bitField0 & 0x10) == 16)
            size += CodedOutputStream.computeBytesSize(5, bytesOf(this.cusIp));
        if ((this.bitField0 & 0x20) == 32)
            size += CodedOutputStream.computeBytesSize(6, bytesOf(this.seatMessage));
        if ((this.bitField0 & 0x40) == 64)
            size += CodedOutputStream.computeBytesSize(7, bytesOf(this.seatState));
        if ((this.bitField0 & 0x80) == 128)
            size += CodedOutputStream.computeBytesSize(8, bytesOf(this.time));
        if ((this.bitField0 & 0x100) == 256)
            size += CodedOutputStream.computeBytesSize(9, bytesOf(this.sessionId));
        return size + this.unknownFields.getSerializedSize();
    }

    /**
     * Used only for the default instance. Its fields stay null and bitField0 stays 0, so writeTo
     * emits only the empty unknown set.
     */
    private SeatBody()
    {
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    /**
     * Only the builder's unknown fields are taken here; SeatMessage.buildPartial assigns the other
     * fields after this constructor returns.
     */
    SeatBody(GeneratedMessage.Builder builder)
    {
        super(builder);
        this.unknownFields = builder.getUnknownFields();
    }

    public final Message.Builder newBuilderForType()
    {
        return new SeatMessage();
    }

    public final Message.Builder toBuilder()
    {
        return new SeatMessage().mergeFrom(this);
    }

    public final UnknownFieldSet getUnknownFields()
    {
        return this.unknownFields;
    }

    /**
     * A String is encoded to UTF-8 afresh on each call, so sizing and writing each encode it once.
     * A ByteString passes through unchanged.
     */
    private static ByteString bytesOf(Object value)
    {
        return value instanceof String ? ByteString.copyFromUtf8((String)value) : (ByteString)value;
    }
}
