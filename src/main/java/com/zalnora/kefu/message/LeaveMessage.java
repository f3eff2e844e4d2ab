/*
 * Holds one left message of 21 fields, 17 of them text and four numbers (messageType, time, sex,
 * regType), read from protobuf wire format by the stream constructor; PARSER is a
 * LeaveMessageParser. Text fields start as the String "" and, once read, keep the raw ByteString,
 * which toText decodes as UTF-8 on every getter call. No field has a presence bit, so an absent
 * field and an empty one read alike. Reflection support uses the customer accessor table in
 * ProtoDescriptors, shared with LeaveMessageBuilder.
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

public final class LeaveMessage extends GeneratedMessage
{
    public static Parser PARSER = new LeaveMessageParser();
    private static final LeaveMessage defaultInstance;
    /**
     * Text fields are typed Object so each can hold either the default String or the ByteString
     * read from the wire.
     */
    private Object cusName;
    private Object cusPhone;
    private Object siteId;
    private Object pageId;
    private Object workId;
    private Object cusId;
    private Object cusMessage;
    /**
     * messageType, sex and regType are read as int32 varints and time as an int64 varint; each
     * defaults to 0 when absent.
     */
    private int messageType;
    private long time;
    private Object cusIp;
    private Object cusOs;
    private Object cusBrowser;
    private Object userAgent;
    private Object referer;
    private Object senginReferer;
    private Object seqNo;
    private Object cusArea;
    private int sex;
    private Object imageUrl;
    private int regType;
    private Object kechengName;
    private final UnknownFieldSet unknownFields;

    protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable()
    {
        return ProtoDescriptors.customerFieldAccessors.ensureFieldAccessorsInitialized(LeaveMessage.class, LeaveMessageBuilder.class);
    }

    protected final Message.Builder newBuilderForType(GeneratedMessage.BuilderParent parent)
    {
        return new LeaveMessageBuilder(parent);
    }

    public final Parser getParserForType()
    {
        return PARSER;
    }

    /**
     * getName and getPhone read cusName and cusPhone; the getter names differ from the field
     * names.
     */
    public final String getName()
    {
        return toText(this.cusName);
    }

    public final String getPhone()
    {
        return toText(this.cusPhone);
    }

    public final String getSiteId()
    {
        return toText(this.siteId);
    }

    public final String getPageId()
    {
        return toText(this.pageId);
    }

    public final String getWorkId()
    {
        return toText(this.workId);
    }

    public final String getCusId()
    {
        return toText(this.cusId);
    }

    public final String getMessage()
    {
        return toText(this.cusMessage);
    }

    public final int getMessageType()
    {
        return this.messageType;
    }

    public final long getTime()
    {
        return this.time;
    }

    public final String getCusIp()
    {
        return toText(this.cusIp);
    }

    public final String getCusOs()
    {
        return toText(this.cusOs);
    }

    public final String getCusBrowser()
    {
        return toText(this.cusBrowser);
    }

    public final String getUserAgent()
    {
        return toText(this.userAgent);
    }

    public final String getReferer()
    {
        return toText(this.referer);
    }

    public final String getSenginReferer()
    {
        return toText(this.senginReferer);
    }

    public final String getSeqNo()
    {
        return toText(this.seqNo);
    }

    public final String getCusArea()
    {
        return toText(this.cusArea);
    }

    public final int getSex()
    {
        return this.sex;
    }

    public final String getImageUrl()
    {
        return toText(this.imageUrl);
    }

    public final int getRegType()
    {
        return this.regType;
    }

    public final String getKechengName()
    {
        return toText(this.kechengName);
    }

    public static LeaveMessage getDefaultInstance()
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
        this.cusPhone = "";
        this.siteId = "";
        this.pageId = "";
        this.workId = "";
        this.cusId = "";
        this.cusMessage = "";
        this.messageType = 0;
        this.time = 0L;
        this.cusIp = "";
        this.cusOs = "";
        this.cusBrowser = "";
        this.userAgent = "";
        this.referer = "";
        this.senginReferer = "";
        this.seqNo = "";
        this.cusArea = "";
        this.sex = 0;
        this.imageUrl = "";
        this.regType = 0;
        this.kechengName = "";
    }

    // No field is required.
    public final boolean isInitialized()
    {
        return true;
    }

    /**
     * Fields stay unset here; the static block gives the one instance built this way its defaults.
     */
    private LeaveMessage()
    {
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    LeaveMessage(CodedInputStream input, ExtensionRegistryLite registry)
            throws InvalidProtocolBufferException
    {
        // Defaults are set first, so any field missing from the input reads as 0 or an empty
        // string rather than null.
        initFields();
        UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.newBuilder();
        try
        {
            boolean done = false;
            while (!done)
            {
                // Tags are field number << 3 | wire type: 10 through 122 cover fields 1 to 15,
                // where 64 is field 8 (8 << 3 | 0) read as a varint; a later occurrence of a tag
                // overwrites the earlier value.
                int tag = input.readTag();
                switch (tag)
                {
                    case 0:
                        done = true;
                        break;
                    case 10:
                        this.cusName = input.readBytes();
                        break;
                    case 18:
                        this.cusPhone = input.readBytes();
                        break;
                    case 26:
                        this.siteId = input.readBytes();
                        break;
                    case 34:
                        this.pageId = input.readBytes();
                        break;
                    case 42:
                        this.workId = input.readBytes();
                        break;
                    case 50:
                        this.cusId = input.readBytes();
                        break;
                    case 58:
                        this.cusMessage = input.readBytes();
                        break;
                    case 64:
                        this.messageType = input.readInt32();
                        break;
                    case 72:
                        this.time = input.readInt64();
                        break;
                    case 82:
                        this.cusIp = input.readBytes();
                        break;
                    case 90:
                        this.cusOs = input.readBytes();
                        break;
                    case 98:
                        this.cusBrowser = input.readBytes();
                        break;
                    case 106:
                        this.userAgent = input.readBytes();
                        break;
                    case 114:
                        this.referer = input.readBytes();
                        break;
                    case 122:
                        this.senginReferer = input.readBytes();
                        break;
                    // From field 16 on, the tag takes two bytes on the wire, but readTag returns
                    // the whole value: 16 << 3 | 2 is 130.
                    case 130:
                        this.seqNo = input.readBytes();
                        break;
                    case 138:
                        this.cusArea = input.readBytes();
                        break;
                    // 144 is field 18 with wire type 0, so sex is read as a varint; field 19 gives
                    // 154 and field 20 gives 160 the same way.
                    case 144:
                        this.sex = input.readInt32();
                        break;
                    case 154:
                        this.imageUrl = input.readBytes();
                        break;
                    case 160:
                        this.regType = input.readInt32();
                        break;
                    // 170 is field 21 with wire type 2 (21 << 3 | 2); tag 138 above is field 17
                    // built the same way.
                    case 170:
                        this.kechengName = input.readBytes();
                        break;
                    default:
                        // Unlisted tags, including a known field number sent with another wire
                        // type, go to unknownFields; parseUnknownField returns false at an
                        // end-group tag and reading stops.
                        if (!parseUnknownField(input, unknownFieldsBuilder, registry, tag))
                            done = true;
                        break;
                }
            }
        }
        catch (InvalidProtocolBufferException e)
        {
            // The unfinished message carries every field read before the error.
            throw e.setUnfinishedMessage(this);
        }
        catch (IOException e)
        {
            throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
        }
        finally
        {
            // Runs even on failure, so the unfinished message attached to the exception holds the
            // unknown fields gathered so far.
            this.unknownFields = unknownFieldsBuilder.build();
            makeExtensionsImmutable();
        }
    }

    LeaveMessage(GeneratedMessage.Builder builder)
    {
        super(builder);
        this.unknownFields = builder.getUnknownFields();
        // initFields follows super, so a message made from a builder has default values in every
        // declared field and takes only unknown fields from the builder.
        initFields();
    }

    public final Message.Builder newBuilderForType()
    {
        return new LeaveMessageBuilder();
    }

    public final Message.Builder toBuilder()
    {
        return new LeaveMessageBuilder().mergeFrom(this);
    }

    public final UnknownFieldSet getUnknownFields()
    {
        return this.unknownFields;
    }

    private static String toText(Object value)
    {
        // A String is returned unchanged; a ByteString is decoded as UTF-8 anew on each call, as
        // nothing is stored back.
        return value instanceof String ? (String)value : ((ByteString)value).toStringUtf8();
    }

    static
    {
        // Built with the private constructor and then given defaults, it serves as the empty
        // prototype returned by both default-instance methods.
        defaultInstance = new LeaveMessage();
        defaultInstance.initFields();
    }
}
