/*
 * Holds one customer message record of eleven fields read from protobuf wire format, with a
 * presence bit in bitField0 for each field so the has-methods can tell an absent field from an
 * empty one. The stream constructor, reached through ChatRecordParser, sets the bit and stores the
 * raw ByteString for each text field, and toText decodes it as UTF-8 on each getter call.
 * isInitialized requires nine of the bits. ReplyListParser reads these records field by field into
 * maps.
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

public final class ChatRecord extends GeneratedMessage
        implements CustomerInfoOrBuilder
{
    public static Parser PARSER = new ChatRecordParser();
    static final boolean alwaysUseFieldBuilders = GeneratedMessage.alwaysUseFieldBuilders;
    private static final ChatRecord defaultInstance;
    /**
     * Presence bits follow declaration order, not field numbers: cusName 0x1, siteId 0x2, cusPhone
     * 0x4, imageUrl 0x8, workId 0x10, cusId 0x20, messTime 0x40, cusMessage 0x80, cusIp 0x100,
     * seqNo 0x200, cusArea 0x400.
     */
    int bitField0;
    /**
     * Fields are package-private, so other classes in this package can read and write them
     * directly.
     */
    Object cusName;
    Object siteId;
    Object cusPhone;
    Object imageUrl;
    Object workId;
    Object cusId;
    long messTime;
    Object cusMessage;
    Object cusIp;
    Object seqNo;
    Object cusArea;
    private final UnknownFieldSet unknownFields;

    protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable()
    {
        return ReplyProto.userFieldAccessTable.ensureFieldAccessorsInitialized(ChatRecord.class, CustomerInfoBuilder.class);
    }

    protected final Message.Builder newBuilderForType(GeneratedMessage.BuilderParent parent)
    {
        return new CustomerInfoBuilder(parent, (byte)0);
    }

    public final Parser getParserForType()
    {
        return PARSER;
    }

    public final boolean hasCusName()
    {
        // Each has-method masks one bit and compares the result with that same bit's value, so
        // other bits set in bitField0 never affect the answer.
        return (this.bitField0 & 0x1) == 1;
    }

    public final String getCusName()
    {
        return toText(this.cusName);
    }

    public final boolean hasSiteId()
    {
        return (this.bitField0 & 0x2) == 2;
    }

    public final String getSiteId()
    {
        return toText(this.siteId);
    }

    public final boolean hasCusPhone()
    {
        return (this.bitField0 & 0x4) == 4;
    }

    public final String getCusPhone()
    {
        return toText(this.cusPhone);
    }

    public final boolean hasImageUrl()
    {
        return (this.bitField0 & 0x8) == 8;
    }

    public final String getImageUrl()
    {
        return toText(this.imageUrl);
    }

    public final boolean hasWorkId()
    {
        return (this.bitField0 & 0x10) == 16;
    }

    public final String getWorkId()
    {
        return toText(this.workId);
    }

    public final boolean hasCusId()
    {
        return (this.bitField0 & 0x20) == 32;
    }

    /**
     * Unlike ChatMessage, the customer id here is text, read from a length-delimited field.
     */
    public final String getCusId()
    {
        return toText(this.cusId);
    }

    public final boolean hasMessTime()
    {
        return (this.bitField0 & 0x40) == 64;
    }

    public final long getMessTime()
    {
        return this.messTime;
    }

    public final boolean hasCusMessage()
    {
        return (this.bitField0 & 0x80) == 128;
    }

    public final String getMessage()
    {
        return toText(this.cusMessage);
    }

    public final boolean hasCusIp()
    {
        return (this.bitField0 & 0x100) == 256;
    }

    public final String getCusIp()
    {
        return toText(this.cusIp);
    }

    public final boolean hasSeqNo()
    {
        return (this.bitField0 & 0x200) == 512;
    }

    public final String getSeqNo()
    {
        return toText(this.seqNo);
    }

    public final boolean hasCusArea()
    {
        return (this.bitField0 & 0x400) == 1024;
    }

    public final String getCusArea()
    {
        return toText(this.cusArea);
    }

    public static ChatRecord getDefaultInstance()
    {
        return defaultInstance;
    }

    public final Message getDefaultInstanceForType()
    {
        return defaultInstance;
    }

    private void initFields()
    {
        this.cusName = "";
        this.siteId = "";
        this.cusPhone = "";
        this.imageUrl = "";
        this.workId = "";
        this.cusId = "";
        this.messTime = 0L;
        this.cusMessage = "";
        this.cusIp = "";
        this.seqNo = "";
        this.cusArea = "";
    }

    // All fields but seqno and userarea are required: bits 0x1 to 0x100.
    public final boolean isInitialized()
    {
        // For example, a record holding only workId and cusId has bitField0 0x30, and 0x30 & 0x1FF
        // is not 0x1FF, so the check fails; AbstractParser's parseFrom methods reject such a
        // record with an InvalidProtocolBufferException.
        return (this.bitField0 & 0x1FF) == 0x1FF;
    }

    private ChatRecord()
    {
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    ChatRecord(CodedInputStream input, ExtensionRegistryLite registry)
            throws InvalidProtocolBufferException
    {
        // Defaults are set first and bitField0 starts at 0, so each field absent from the input
        // reports false from its has-method and reads as 0 or an empty string.
        initFields();
        UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.newBuilder();
        try
        {
            boolean done = false;
            while (!done)
            {
                // Field numbers map to tags as number << 3 | wire type: 10 is field 1 workId, 34
                // is field 4 cusName, 56 is field 7 messTime as a varint (7 << 3 | 0) and 90 is
                // field 11 cusIp; the bit set in each case is the field's presence bit, not its
                // number.
                int tag = input.readTag();
                switch (tag)
                {
                    // readTag returns 0 once the input is used up.
                    case 0:
                        done = true;
                        break;
                    case 10:
                        this.bitField0 |= 0x10;
                        this.workId = input.readBytes();
                        break;
                    case 18:
                        this.bitField0 |= 0x20;
                        this.cusId = input.readBytes();
                        break;
                    case 26:
                        this.bitField0 |= 0x2;
                        this.siteId = input.readBytes();
                        break;
                    case 34:
                        this.bitField0 |= 0x1;
                        this.cusName = input.readBytes();
                        break;
                    case 42:
                        this.bitField0 |= 0x4;
                        this.cusPhone = input.readBytes();
                        break;
                    case 50:
                        this.bitField0 |= 0x80;
                        this.cusMessage = input.readBytes();
                        break;
                    case 56:
                        this.bitField0 |= 0x40;
                        this.messTime = input.readInt64();
                        break;
                    case 66:
                        this.bitField0 |= 0x8;
                        this.imageUrl = input.readBytes();
                        break;
                    case 74:
                        this.bitField0 |= 0x200;
                        this.seqNo = input.readBytes();
                        break;
                    case 82:
                        this.bitField0 |= 0x400;
                        this.cusArea = input.readBytes();
                        break;
                    case 90:
                        this.bitField0 |= 0x100;
                        this.cusIp = input.readBytes();
                        break;
                    default:
                        // Unrecognized fields go to unknownFields without touching bitField0; an
                        // end-group tag makes parseUnknownField return false and ends the loop.
                        if (!parseUnknownField(input, unknownFieldsBuilder, registry, tag))
                            done = true;
                        break;
                }
            }
        }
        catch (InvalidProtocolBufferException e)
        {
            // The partly read record, with its presence bits so far, goes with the exception.
            throw e.setUnfinishedMessage(this);
        }
        catch (IOException e)
        {
            throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
        }
        finally
        {
            // Runs on failure too, so the unfinished record still gets its unknown fields.
            this.unknownFields = unknownFieldsBuilder.build();
            makeExtensionsImmutable();
        }
    }

    /**
     * The byte argument is not read; it only gives this constructor a distinct signature.
     */
    ChatRecord(GeneratedMessage.Builder builder, byte unused)
    {
        super(builder);
        this.unknownFields = builder.getUnknownFields();
    }

    public final Message.Builder newBuilderForType()
    {
        return CustomerInfoBuilder.create();
    }

    public final Message.Builder toBuilder()
    {
        return CustomerInfoBuilder.create().mergeInfo(this);
    }

    public final UnknownFieldSet getUnknownFields()
    {
        return this.unknownFields;
    }

    private static String toText(Object value)
    {
        // Returns a String unchanged and decodes a ByteString as UTF-8 without caching the result.
        return value instanceof String ? (String)value : ((ByteString)value).toStringUtf8();
    }

    static
    {
        // The private constructor leaves fields unset, so initFields is called on the default
        // instance here; its bitField0 stays 0, so every has-method on it returns false.
        defaultInstance = new ChatRecord();
        defaultInstance.initFields();
    }
}
