/*
 * Reads the update reply: an int code plus download URL, app name and version strings. It is
 * parsed from protobuf bytes through parseFrom and UpdateResponseParser. The stream constructor
 * fills fields by tag and keeps fields it does not recognise. The strings stay as ByteString until
 * a getter decodes them as UTF-8. There are no presence bits, so an absent field reads as 0 or "".
 * A message built through UpdateResponseBuilder always holds these defaults, because the builder
 * constructor resets the fields.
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

// The update reply (command 36867).
public final class UpdateResponse extends GeneratedMessage
{
    /**
     * Shared by parseFrom and getParserForType.
     */
    public static Parser PARSER = new UpdateResponseParser();
    private static final UpdateResponse defaultInstance;
    private int code;
    private Object downloadUrl;
    private Object appName;
    private Object version;
    private final UnknownFieldSet unknownFields;

    protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable()
    {
        return ProtocolManager.updateResponseFieldAccessors.ensureFieldAccessorsInitialized(UpdateResponse.class, UpdateResponseBuilder.class);
    }

    protected final Message.Builder newBuilderForType(GeneratedMessage.BuilderParent parent)
    {
        return new UpdateResponseBuilder(parent);
    }

    public final Parser getParserForType()
    {
        return PARSER;
    }

    public final int getCode()
    {
        return this.code;
    }

    public final String getDownloadUrl()
    {
        return toText(this.downloadUrl);
    }

    public final String getAppName()
    {
        return toText(this.appName);
    }

    public final String getVersion()
    {
        return toText(this.version);
    }

    /**
     * Throws on malformed protobuf. Since isInitialized is always true, an empty array parses to
     * code 0 with three empty strings.
     */
    public static UpdateResponse parseFrom(byte[] bytes)
            throws InvalidProtocolBufferException
    {
        return (UpdateResponse)PARSER.parseFrom(bytes);
    }

    public static UpdateResponse getDefaultInstance()
    {
        return defaultInstance;
    }

    public final Message getDefaultInstanceForType()
    {
        return defaultInstance;
    }

    /**
     * Sets the defaults that the getters return for fields absent from the stream.
     */
    private void initFields()
    {
        this.code = 0;
        this.downloadUrl = "";
        this.appName = "";
        this.version = "";
    }

    // No field is required.
    public final boolean isInitialized()
    {
        return true;
    }

    /**
     * Used only for the default instance. This constructor leaves the strings null, so the static
     * block calls initFields afterwards.
     */
    private UpdateResponse()
    {
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    UpdateResponse(CodedInputStream input, ExtensionRegistryLite registry)
            throws InvalidProtocolBufferException
    {
        // The defaults are set before the loop, so any missing tag leaves 0 or "".
        initFields();
        UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.newBuilder();
        try
        {
            boolean done = false;
            while (!done)
            {
                int tag = input.readTag();
                switch (tag)
                {
                    case 0:
                        done = true;
                        break;
                    // Tag 8 is field 1 as a varint. Tags 18, 26 and 34 are fields 2, 3 and 4,
                    // length-delimited; for example, 26 = 3 << 3 | 2. A repeated tag overwrites
                    // the earlier value.
                    case 8:
                        this.code = input.readInt32();
                        break;
                    case 18:
                        this.downloadUrl = input.readBytes();
                        break;
                    case 26:
                        this.appName = input.readBytes();
                        break;
                    case 34:
                        this.version = input.readBytes();
                        break;
                    default:
                        // Fields it does not recognise are kept in unknownFieldsBuilder. A false
                        // return, on an end-group tag, stops the loop.
                        if (!parseUnknownField(input, unknownFieldsBuilder, registry, tag))
                            done = true;
                        break;
                }
            }
        }
        catch (InvalidProtocolBufferException e)
        {
            throw e.setUnfinishedMessage(this);
        }
        catch (IOException e)
        {
            throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
        }
        finally
        {
            // In finally, so even a failed parse leaves unknownFields set on the unfinished
            // message that is attached to the exception.
            this.unknownFields = unknownFieldsBuilder.build();
            makeExtensionsImmutable();
        }
    }

    UpdateResponse(GeneratedMessage.Builder builder)
    {
        super(builder);
        this.unknownFields = builder.getUnknownFields();
        // Called after super, so every instance made from a builder holds the defaults.
        initFields();
    }

    public final Message.Builder newBuilderForType()
    {
        return new UpdateResponseBuilder();
    }

    public final Message.Builder toBuilder()
    {
        return new UpdateResponseBuilder().mergeFrom(this);
    }

    public final UnknownFieldSet getUnknownFields()
    {
        return this.unknownFields;
    }

    /**
     * A String from initFields is returned as is; a ByteString from parsing is decoded on every
     * call.
     */
    private static String toText(Object value)
    {
        return value instanceof String ? (String)value : ((ByteString)value).toStringUtf8();
    }

    static
    {
        defaultInstance = new UpdateResponse();
        defaultInstance.initFields();
    }
}
