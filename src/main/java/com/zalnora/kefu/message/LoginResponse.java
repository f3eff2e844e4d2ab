/*
 * Read-only login reply parsed from protobuf bytes. parseFrom and LoginResponseParser both end in
 * the streaming constructor, which reads tags until the input ends and keeps each string field as
 * a raw ByteString. The getters decode those bytes as UTF-8 on every call, and fields the input
 * left out read as "" or 0. Tags it does not know go to the unknown field set. A LoginResponse
 * made from a builder carries only default values, because that constructor resets every field.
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

// The login reply (command 36871); its strings are encrypted.
public final class LoginResponse extends GeneratedMessage
{
    /**
     * This shared parser backs parseFrom and getParserForType, and it is set before the static
     * block at the end of the class runs.
     */
    public static Parser PARSER = new LoginResponseParser();
    private static final LoginResponse defaultInstance;
    private int status;
    private Object siteId;
    private Object comName;
    private Object appId;
    private Object workId;
    private Object nickname;
    private Object serverTime;
    private Object comPhone;
    private Object comUrl;
    private Object comAddress;
    private final UnknownFieldSet unknownFields;

    protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable()
    {
        return ProtocolManager.loginResponseFieldAccessors.ensureFieldAccessorsInitialized(LoginResponse.class, LoginResponseBuilder.class);
    }

    protected final Message.Builder newBuilderForType(GeneratedMessage.BuilderParent parent)
    {
        return new LoginResponseBuilder(parent);
    }

    public final Parser getParserForType()
    {
        return PARSER;
    }

    public final int getStatus()
    {
        return this.status;
    }

    public final String getSiteId()
    {
        return toText(this.siteId);
    }

    public final String getComName()
    {
        return toText(this.comName);
    }

    public final String getAppId()
    {
        return toText(this.appId);
    }

    public final String getWorkId()
    {
        return toText(this.workId);
    }

    public final String getNickname()
    {
        return toText(this.nickname);
    }

    public final String getServerTime()
    {
        return toText(this.serverTime);
    }

    public final String getComPhone()
    {
        return toText(this.comPhone);
    }

    public final String getComUrl()
    {
        return toText(this.comUrl);
    }

    public final String getComAddress()
    {
        return toText(this.comAddress);
    }

    public static LoginResponse parseFrom(byte[] bytes)
            throws InvalidProtocolBufferException
    {
        return (LoginResponse)PARSER.parseFrom(bytes);
    }

    public static LoginResponse getDefaultInstance()
    {
        return defaultInstance;
    }

    public final Message getDefaultInstanceForType()
    {
        return defaultInstance;
    }

    private void initFields()
    {
        this.status = 0;
        this.siteId = "";
        this.comName = "";
        this.appId = "";
        this.workId = "";
        this.nickname = "";
        this.serverTime = "";
        this.comPhone = "";
        this.comUrl = "";
        this.comAddress = "";
    }

    // No field is required.
    public final boolean isInitialized()
    {
        return true;
    }

    private LoginResponse()
    {
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    LoginResponse(CodedInputStream input, ExtensionRegistryLite registry)
            throws InvalidProtocolBufferException
    {
        // Every field starts at its default, so a field missing from the input reads as "" or 0
        // instead of null.
        initFields();
        UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.newBuilder();
        try
        {
            boolean done = false;
            while (!done)
            {
                // readTag returns 0 at the end of input, and case 0 then ends the loop.
                int tag = input.readTag();
                switch (tag)
                {
                    case 0:
                        done = true;
                        break;
                    // Each tag is the field number times 8 plus the wire type: 8 is field 1 as a
                    // varint, 18 is field 2 as length-delimited bytes, and so on up to 82 for
                    // field 10. When a field appears twice, its last value wins.
                    case 8:
                        this.status = input.readInt32();
                        break;
                    case 18:
                        this.siteId = input.readBytes();
                        break;
                    case 26:
                        this.comName = input.readBytes();
                        break;
                    case 34:
                        this.appId = input.readBytes();
                        break;
                    case 42:
                        this.workId = input.readBytes();
                        break;
                    case 50:
                        this.nickname = input.readBytes();
                        break;
                    case 58:
                        this.serverTime = input.readBytes();
                        break;
                    case 66:
                        this.comPhone = input.readBytes();
                        break;
                    case 74:
                        this.comUrl = input.readBytes();
                        break;
                    case 82:
                        this.comAddress = input.readBytes();
                        break;
                    // A known field number sent with another wire type, or any other field number,
                    // goes to the unknown set. parseUnknownField returns false on an end-group
                    // tag, and that also stops reading.
                    default:
                        if (!parseUnknownField(input, unknownFieldsBuilder, registry, tag))
                            done = true;
                        break;
                }
            }
        }
        catch (InvalidProtocolBufferException e)
        {
            // The partly read message is attached to the exception, so a caller can see what was
            // parsed before the error.
            throw e.setUnfinishedMessage(this);
        }
        catch (IOException e)
        {
            // Other I/O failures are wrapped again, so callers only ever see
            // InvalidProtocolBufferException.
            throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
        }
        finally
        {
            // This runs on both success and failure, so an unfinished message handed out with an
            // exception still has its unknown fields.
            this.unknownFields = unknownFieldsBuilder.build();
            makeExtensionsImmutable();
        }
    }

    LoginResponse(GeneratedMessage.Builder builder)
    {
        super(builder);
        this.unknownFields = builder.getUnknownFields();
        // All fields are reset after the builder constructor runs, so the result has only defaults
        // plus the builder's unknown fields.
        initFields();
    }

    public final Message.Builder newBuilderForType()
    {
        return new LoginResponseBuilder();
    }

    public final Message.Builder toBuilder()
    {
        return new LoginResponseBuilder().mergeFrom(this);
    }

    public final UnknownFieldSet getUnknownFields()
    {
        return this.unknownFields;
    }

    /**
     * Parsed fields hold a ByteString and defaults hold a String. The ByteString is decoded each
     * time and is not stored back.
     */
    private static String toText(Object value)
    {
        return value instanceof String ? (String)value : ((ByteString)value).toStringUtf8();
    }

    static
    {
        // The private constructor leaves the string fields null, and toText would then throw
        // NullPointerException, so initFields must run here.
        defaultInstance = new LoginResponse();
        defaultInstance.initFields();
    }
}
