/*
 * Holds an immutable protobuf message with a required int code (field 1), repeated LeaveMessage
 * entries (field 2) and an optional text msg (field 16), and records in bitField0 which singular
 * fields are set. Instances come from three paths: the static default instance, the parsing
 * constructor that ChatResponseParser calls, and the builder constructor whose fields
 * ChatResponseBuilder.buildPartial assigns afterwards. Serialization goes through
 * getSerializedSize, which caches its result, and then writeTo emits the fields in the same order
 * it sized them. Reflective field access is wired through the accessor table in ProtoDescriptors.
 */
package com.zalnora.kefu.message;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ChatResponse extends GeneratedMessage
        implements ChatResponseOrBuilder
{
    /**
     * Shared parser that both parseFrom and ChatResponseBuilder.mergeFromStream go through.
     */
    public static Parser PARSER = new ChatResponseParser();
    static final boolean alwaysUseFieldBuilders = GeneratedMessage.alwaysUseFieldBuilders;
    private static final ChatResponse defaultInstance;
    /**
     * Presence bits: 0x1 means code was set and 0x2 means msg was set. The repeated data field has
     * no bit, because an empty list stands for absence.
     */
    int bitField0;
    int code;
    /**
     * Holds either a String or a ByteString. Parsing stores the raw bytes, and getMsgBytes swaps a
     * String for its UTF-8 bytes the first time serialization needs them.
     */
    Object msg;
    /**
     * Each construction path sets this to the shared empty list, to an unmodifiable list built by
     * the parser, or to the list handed over by the builder.
     */
    List data;
    private final UnknownFieldSet unknownFields;
    /**
     * -1 means not yet computed. The message is immutable, so the first computed size is reused by
     * every later writeTo.
     */
    private int memoizedSerializedSize;
    /**
     * Tri-state cache for isInitialized: -1 means unknown, 0 means a required value is missing, 1
     * means complete.
     */
    private byte memoizedIsInitialized;

    protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable()
    {
        return ProtoDescriptors.responseFieldAccessors.ensureFieldAccessorsInitialized(ChatResponse.class, ChatResponseBuilder.class);
    }

    protected final Message.Builder newBuilderForType(GeneratedMessage.BuilderParent parent)
    {
        return new ChatResponseBuilder(parent, (byte)0);
    }

    public final Parser getParserForType()
    {
        return PARSER;
    }

    public final boolean hasCode()
    {
        return (this.bitField0 & 0x1) == 1;
    }

    public final int getCode()
    {
        return this.code;
    }

    public final boolean hasMsg()
    {
        return (this.bitField0 & 0x2) == 2;
    }

    /**
     * Encodes a String value once and writes the bytes back into msg, so repeated sizing and
     * writing skip the conversion; for example "hi" becomes the two bytes 0x68 0x69.
     */
    private ByteString getMsgBytes()
    {
        Object value = this.msg;
        if ((value instanceof String))
        {
            ByteString bytes = ByteString.copyFromUtf8((String)value);
            this.msg = bytes;
            return bytes;
        }
        return (ByteString)value;
    }

    public final List getDataList()
    {
        return this.data;
    }

    public static ChatResponse getDefaultInstance()
    {
        return defaultInstance;
    }

    public final Message getDefaultInstanceForType()
    {
        return defaultInstance;
    }

    private void initFields()
    {
        this.code = 0;
        this.msg = "";
        this.data = Collections.emptyList();
    }

    /**
     * Complete only when code is present and every data entry reports itself complete; the verdict
     * is cached in either case.
     */
    public final boolean isInitialized()
    {
        byte isInitialized = this.memoizedIsInitialized;
        if (isInitialized == 1)
            return true;
        if (isInitialized == 0)
            return false;
        if (!hasCode())
        {
            this.memoizedIsInitialized = 0;
            return false;
        }
        // An empty data list passes this loop.
        for (int i = 0; i < this.data.size(); i++)
            if (!((LeaveMessage)this.data.get(i)).isInitialized())
            {
                this.memoizedIsInitialized = 0;
                return false;
            }
        this.memoizedIsInitialized = 1;
        return true;
    }

    public final void writeTo(CodedOutputStream output)
            throws IOException
    {
        // Computes and memoizes the sizes, including each nested message's size, before any bytes
        // are written.
        getSerializedSize();
        if ((this.bitField0 & 0x1) == 1)
            output.writeInt32(1, this.code);
        // Field 2 entries are written before field 16, in the same order getSerializedSize counts
        // them; protobuf readers accept fields in any order.
        for (int i = 0; i < this.data.size(); i++)
            output.writeMessage(2, (MessageLite)this.data.get(i));
        // Field 16 is length-delimited, so its tag is (16 << 3) | 2 = 130, which takes two bytes
        // as a varint.
        if ((this.bitField0 & 0x2) == 2)
            output.writeBytes(16, getMsgBytes());
        this.unknownFields.writeTo(output);
    }

    public final int getSerializedSize()
    {
        int i = this.memoizedSerializedSize;
        if (i != -1)
            return i;
        int j = 0;
        // Example: code 5 costs one tag byte plus one value byte, 2 in all; a negative code is
        // sign-extended by computeInt32Size to ten value bytes, 11 in all.
        if ((this.bitField0 & 0x1) == 1)
            j = 0 + CodedOutputStream.computeInt32Size(1, this.code);
        for (int k = 0; k < this.data.size(); k++)
            j += CodedOutputStream.computeMessageSize(2, (MessageLite)this.data.get(k));
        if ((this.bitField0 & 0x2) == 2)
            j += CodedOutputStream.computeBytesSize(16, getMsgBytes());
        int size = j + this.unknownFields.getSerializedSize();
        this.memoizedSerializedSize = size;
        return size;
    }

    /**
     * Called only by the static block, which runs initFields afterwards because this constructor
     * assigns no field values.
     */
    private ChatResponse()
    {
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    /**
     * Parsing constructor: reads tag after tag until the input ends, filling fields as they
     * arrive, so a repeated code or msg keeps the last value read.
     */
    private ChatResponse(CodedInputStream input, ExtensionRegistryLite registry)
    {
        try
        {
            this.memoizedIsInitialized = -1;
            this.memoizedSerializedSize = -1;
            initFields();
            UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.newBuilder();
            int mutableBits = 0;
            try
            {
                boolean done = false;
                while (!done)
                {
                    // readTag returns 0 at the end of input, which ends the loop.
                    int tag = input.readTag();
                    switch (tag)
                    {
                        case 0:
                            done = true;
                            break;
                        // Tag 8 is field 1 as a varint: (1 << 3) | 0.
                        case 8:
                            this.bitField0 |= 1;
                            this.code = input.readInt32();
                            break;
                        // Tag 18 is field 2, length-delimited: (2 << 3) | 2. The first entry
                        // replaces the shared empty list with a private ArrayList, and mutableBits
                        // bit 0x4 records that the swap happened.
                        case 18:
                            if ((mutableBits & 0x4) != 4)
                            {
                                this.data = new ArrayList();
                                mutableBits |= 4;
                            }
                            this.data.add(input.readMessage(LeaveMessage.PARSER, registry));
                            break;
                        case 130:
                            ByteString bytes = input.readBytes();
                            this.bitField0 |= 2;
                            this.msg = bytes;
                            break;
                        // Unrecognised tags are kept in the unknown-field set, so they are written
                        // back out on serialization; parseUnknownField returns false on an
                        // end-group tag, which also stops reading.
                        default:
                            if (!parseUnknownField(input, unknownFieldsBuilder, registry, tag))
                                done = true;
                            break;
                    }
                }
            }
            catch (InvalidProtocolBufferException e)
            {
                // Attaches the partly filled message so callers such as
                // ChatResponseBuilder.mergeFromStream can still merge what was read; plain I/O
                // errors are wrapped into the same exception type below.
                throw e.setUnfinishedMessage(this);
            }
            catch (IOException e)
            {
                throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
            }
            finally
            {
                // Runs even when parsing fails, so a partial message still exposes an unmodifiable
                // data list and its collected unknown fields.
                if ((mutableBits & 0x4) == 4)
                    this.data = Collections.unmodifiableList(this.data);
                this.unknownFields = unknownFieldsBuilder.build();
                makeExtensionsImmutable();
            }
        }
        catch (Throwable t)
        {
            // The checked InvalidProtocolBufferException cannot be declared by this constructor,
            // so it is rethrown unchecked.
            throw sneakyThrow(t);
        }
    }

    ChatResponse(CodedInputStream input, ExtensionRegistryLite registry, byte unused)
    {
        this(input, registry);
    }

    /**
     * Builder path: code, msg, data and bitField0 are left for ChatResponseBuilder.buildPartial to
     * assign; only the unknown fields come from the builder here.
     */
    private ChatResponse(GeneratedMessage.Builder builder)
    {
        super(builder);
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        this.unknownFields = builder.getUnknownFields();
    }

    ChatResponse(GeneratedMessage.Builder builder, byte unused)
    {
        this(builder);
    }

    // Checks the required fields itself: the parser's check names the missing fields through
    // reflection accessors, which these classes do not have.
    public static ChatResponse parseFrom(byte[] bytes)
            throws InvalidProtocolBufferException
    {
        ChatResponse result = (ChatResponse)PARSER.parsePartialFrom(bytes);
        if (!result.isInitialized())
            throw new InvalidProtocolBufferException("Message missing required fields.").setUnfinishedMessage(result);
        return result;
    }

    public final Message.Builder newBuilderForType()
    {
        return ChatResponseBuilder.create();
    }

    /**
     * Starts a fresh builder and merges this message's set fields into it through mergeResponse.
     */
    public final Message.Builder toBuilder()
    {
        return ChatResponseBuilder.create().mergeResponse(this);
    }

    public final UnknownFieldSet getUnknownFields()
    {
        return this.unknownFields;
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
    {
        throw (T)thrown;
    }

    /**
     * Creates the default instance once, with code 0, an empty msg and an empty data list;
     * mergeResponse recognises it by identity and skips it.
     */
    static
    {
        defaultInstance = new ChatResponse();
        defaultInstance.initFields();
    }
}
