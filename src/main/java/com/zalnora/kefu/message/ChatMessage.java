/*
 * Holds one parsed chat message with a customer id, a time and seven text fields, read from
 * protobuf wire format by the stream constructor that ChatMessageParser calls through PARSER. Text
 * fields start as empty Strings and, once read, hold the raw ByteString, which toText decodes as
 * UTF-8 on every getter call. Reflection support comes from the field accessor table in
 * ProtocolManager, shared with ChatMessageBuilder, and defaultInstance serves as the empty
 * prototype.
 */
package com.zalnora.kefu.message;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;

// A chat message on channel 264.
public final class ChatMessage extends GeneratedMessage
{
    /**
     * Each parse goes through this parser, which ends in the stream constructor below.
     */
    public static Parser PARSER = new ChatMessageParser();
    private static final ChatMessage defaultInstance;
    private int cusId;
    /**
     * Text fields are typed Object because each holds either the default String "" or the
     * ByteString read from the wire.
     */
    private Object workId;
    private Object message;
    private long time;
    private Object remarkName;
    private Object imageUrl;
    private Object phone;
    private Object siteId;
    private Object seqNo;
    private final UnknownFieldSet unknownFields;

    protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable()
    {
        return ProtocolManager.chatMessageFieldAccessors.ensureFieldAccessorsInitialized(ChatMessage.class, ChatMessageBuilder.class);
    }

    protected final Message.Builder newBuilderForType(GeneratedMessage.BuilderParent parent)
    {
        return new ChatMessageBuilder(parent);
    }

    public final Parser getParserForType()
    {
        return PARSER;
    }

    public final int getCusId()
    {
        return this.cusId;
    }

    public final String getWorkId()
    {
        return toText(this.workId);
    }

    public final String getMessage()
    {
        return toText(this.message);
    }

    public final long getTime()
    {
        return this.time;
    }

    public final String getRemarkName()
    {
        return toText(this.remarkName);
    }

    public final String getImageUrl()
    {
        return toText(this.imageUrl);
    }

    public final String getPhone()
    {
        return toText(this.phone);
    }

    public final String getSiteId()
    {
        return toText(this.siteId);
    }

    public final String getSeqNo()
    {
        return toText(this.seqNo);
    }

    public static ChatMessage parseFrom(byte[] bytes)
            throws InvalidProtocolBufferException
    {
        // AbstractParser's parseFrom also checks isInitialized, which always passes here, so only
        // malformed bytes raise InvalidProtocolBufferException.
        return (ChatMessage)PARSER.parseFrom(bytes);
    }

    public static ChatMessage getDefaultInstance()
    {
        return defaultInstance;
    }

    public final Message getDefaultInstanceForType()
    {
        return defaultInstance;
    }

    private void initFields()
    {
        this.cusId = 0;
        this.workId = "";
        this.message = "";
        this.time = 0L;
        this.remarkName = "";
        this.imageUrl = "";
        this.phone = "";
        this.siteId = "";
        this.seqNo = "";
    }

    // No field is required.
    public final boolean isInitialized()
    {
        return true;
    }

    /**
     * Leaves fields unset; the static block calls initFields on the one instance built this way.
     */
    private ChatMessage()
    {
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    ChatMessage(CodedInputStream input, ExtensionRegistryLite registry)
            throws InvalidProtocolBufferException
    {
        // Defaults are set first, so any field absent from the input reads as 0 or an empty
        // string.
        initFields();
        UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.newBuilder();
        try
        {
            boolean done = false;
            while (!done)
            {
                // Each tag packs field number and wire type as number << 3 | type, so 8 is field 1
                // as a varint, 26 is field 3 length-delimited (3 << 3 | 2) and 32 is field 4 as a
                // varint; a repeated tag overwrites the earlier value.
                int tag = input.readTag();
                switch (tag)
                {
                    // readTag returns 0 at the end of the input, which ends the loop.
                    case 0:
                        done = true;
                        break;
                    case 8:
                        this.cusId = input.readInt32();
                        break;
                    case 18:
                        this.workId = input.readBytes();
                        break;
                    case 26:
                        this.message = input.readBytes();
                        break;
                    case 32:
                        this.time = input.readInt64();
                        break;
                    case 42:
                        this.remarkName = input.readBytes();
                        break;
                    case 50:
                        this.imageUrl = input.readBytes();
                        break;
                    case 58:
                        this.phone = input.readBytes();
                        break;
                    case 66:
                        this.siteId = input.readBytes();
                        break;
                    case 74:
                        this.seqNo = input.readBytes();
                        break;
                    default:
                        // Unrecognized fields are kept in unknownFields; parseUnknownField returns
                        // false on an end-group tag, which also stops reading.
                        if (!parseUnknownField(input, unknownFieldsBuilder, registry, tag))
                            done = true;
                        break;
                }
            }
        }
        catch (InvalidProtocolBufferException e)
        {
            // The partly filled message goes with the exception, so callers can see what was read.
            throw e.setUnfinishedMessage(this);
        }
        catch (IOException e)
        {
            throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
        }
        finally
        {
            // Runs even when parsing fails, so the unfinished message attached above still carries
            // the unknown fields gathered so far.
            this.unknownFields = unknownFieldsBuilder.build();
            makeExtensionsImmutable();
        }
    }

    ChatMessage(GeneratedMessage.Builder builder)
    {
        super(builder);
        this.unknownFields = builder.getUnknownFields();
        // initFields runs after super, so a message built this way takes only unknown fields from
        // the builder and default values for every declared field.
        initFields();
    }

    public final Message.Builder newBuilderForType()
    {
        return new ChatMessageBuilder();
    }

    public final Message.Builder toBuilder()
    {
        return new ChatMessageBuilder().mergeFrom(this);
    }

    public final UnknownFieldSet getUnknownFields()
    {
        return this.unknownFields;
    }

    private static String toText(Object value)
    {
        // Returns a String as is and decodes a ByteString as UTF-8; the result is not stored back,
        // so each call decodes again.
        return value instanceof String ? (String)value : ((ByteString)value).toStringUtf8();
    }

    static
    {
        defaultInstance = new ChatMessage();
        defaultInstance.initFields();
    }
}
