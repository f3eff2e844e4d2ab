/*
 * Outgoing message whose seven fields Packet fills in buildPartial. writeTo emits each field whose
 * has-bit is set: strings as length-delimited fields 1, 3, 5 and 7, and ints as int32 varints in
 * fields 2, 4 and 6. The unknown fields are written last. getSerializedSize follows writeTo branch
 * for branch and recomputes on every call, including the UTF-8 encoding.
 */
package com.zalnora.kefu.message;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.Message;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;

// A reply on channel 264 (command 0x0110).
public final class PacketBody extends GeneratedMessage
{
    private static final PacketBody defaultInstance = new PacketBody();
    /**
     * Has-bit mask set by Packet, from 0x1 for field 1 to 0x40 for field 7; the default instance
     * keeps it at 0.
     */
    int bitField0;
    Object workId;
    int cusId;
    Object message;
    int sendTime;
    Object siteId;
    int senderType;
    Object nickname;
    private final UnknownFieldSet unknownFields;

    protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable()
    {
        return ProtocolManager.packetBodyFieldAccessors.ensureFieldAccessorsInitialized(PacketBody.class, Packet.class);
    }

    protected final Message.Builder newBuilderForType(GeneratedMessage.BuilderParent parent)
    {
        return new Packet(parent);
    }

    public static PacketBody getDefaultInstance()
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
        if ((this.bitField0 & 0x1) == 1)
            output.writeBytes(1, bytesOf(this.workId));
        // Int fields are written only when their bit is set, so a flagged 0 is still sent while an
        // unflagged value is not.
        if ((this.bitField0 & 0x2) == 2)
            output.writeInt32(2, this.cusId);
        if ((this.bitField0 & 0x4) == 4)
            output.writeBytes(3, bytesOf(this.message));
        if ((this.bitField0 & 0x8) == 8)
            output.writeInt32(4, this.sendTime);
        if ((this.bitField0 & 0x10) == 16)
            output.writeBytes(5, bytesOf(this.siteId));
        if ((this.bitField0 & 0x20) == 32)
            output.writeInt32(6, this.senderType);
        if ((this.bitField0 & 0x40) == 64)
            output.writeBytes(7, bytesOf(this.nickname));
        this.unknownFields.writeTo(output);
    }

    public final int getSerializedSize()
    {
        int size = 0;
        if ((this.bitField0 & 0x1) == 1)
            size += CodedOutputStream.computeBytesSize(1, bytesOf(this.workId));
        // Example: cusId 300 costs 1 tag byte (field 2 as a varint, tag 16) plus 2 varint bytes,
        // so 3. A negative int32 takes 10 varint bytes plus the tag.
        if ((this.bitField0 & 0x2) == 2)
            size += CodedOutputStream.computeInt32Size(2, this.cusId);
        if ((this.bitField0 & 0x4) == 4)
            size += CodedOutputStream.computeBytesSize(3, bytesOf(this.message));
        if ((this.bitField0 & 0x8) == 8)
            size += CodedOutputStream.computeInt32Size(4, this.sendTime);
        if ((this.bitField0 & 0x10) == 16)
            size += CodedOutputStream.computeBytesSize(5, bytesOf(this.siteId));
        if ((this.bitField0 & 0x20) == 32)
            size += CodedOutputStream.computeInt32Size(6, this.senderType);
        if ((this.bitField0 & 0x40) == 64)
            size += CodedOutputStream.computeBytesSize(7, bytesOf(this.nickname));
        return size + this.unknownFields.getSerializedSize();
    }

    /**
     * The fields stay null and the mask stays 0. writeTo and getSerializedSize read no field whose
     * bit is clear, so the default instance serializes to zero bytes.
     */
    private PacketBody()
    {
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    PacketBody(GeneratedMessage.Builder builder)
    {
        super(builder);
        this.unknownFields = builder.getUnknownFields();
    }

    public final Message.Builder newBuilderForType()
    {
        return new Packet();
    }

    public final Message.Builder toBuilder()
    {
        return new Packet().mergeFrom(this);
    }

    public final UnknownFieldSet getUnknownFields()
    {
        return this.unknownFields;
    }

    /**
     * A String is encoded as UTF-8; any other value is cast to ByteString.
     */
    private static ByteString bytesOf(Object value)
    {
        return value instanceof String ? ByteString.copyFromUtf8((String)value) : (ByteString)value;
    }
}
