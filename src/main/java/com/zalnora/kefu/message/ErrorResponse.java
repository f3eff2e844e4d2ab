/*
 * Carries the text of a failed reply, read from protobuf wire format as a single field.
 * ReplyListParser parses it from the body of any packet whose status is not 200 and shows
 * getMessage to the user. Parsing goes through PARSER into the stream constructor, which keeps the
 * raw ByteString and leaves UTF-8 decoding to toText on each call. Reflection uses
 * ProtocolManager's accessor table, shared with ErrorResponseBuilder.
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

// The body of a failed reply.
public final class ErrorResponse extends GeneratedMessage
{
    public static Parser PARSER = new ErrorResponseParser();
    private static final ErrorResponse defaultInstance;
    /**
     * Holds the default String "" or, after parsing, the ByteString from the wire.
     */
    private Object message;
    private final UnknownFieldSet unknownFields;

    protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable()
    {
        return ProtocolManager.errorResponseFieldAccessors.ensureFieldAccessorsInitialized(ErrorResponse.class, ErrorResponseBuilder.class);
    }

    protected final Message.Builder newBuilderForType(GeneratedMessage.BuilderParent parent)
    {
        return new ErrorResponseBuilder(parent);
    }

    public final Parser getParserForType()
    {
        return PARSER;
    }

    public final String getMessage()
    {
        return toText(this.message);
    }

    public static ErrorResponse parseFrom(byte[] bytes)
            throws InvalidProtocolBufferException
    {
        // Since isInitialized always returns true, only bytes that are not valid wire format make
        // this throw; an empty array yields a message with empty text.
        return (ErrorResponse)PARSER.parseFrom(bytes);
    }

    public static ErrorResponse getDefaultInstance()
    {
        return defaultInstance;
    }

    public final Message getDefaultInstanceForType()
    {
        return defaultInstance;
    }

    private void initFields()
    {
        this.message = "";
    }

    // No field is required.
    public final boolean isInitialized()
    {
        return true;
    }

    private ErrorResponse()
    {
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    ErrorResponse(CodedInputStream input, ExtensionRegistryLite registry)
            throws InvalidProtocolBufferException
    {
        // Defaults are set first, so input with no field 1 gives an empty message text.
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
                    // Tag 10 is field 1, length-delimited (1 << 3 | 2); if it repeats, the last
                    // occurrence wins.
                    case 10:
                        this.message = input.readBytes();
                        break;
                    default:
                        // Any other field is kept in unknownFields; parseUnknownField returns
                        // false only at an end-group tag, which stops the loop.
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
            // Runs on failure too, so the unfinished message attached to the thrown exception
            // holds the unknown fields seen so far.
            this.unknownFields = unknownFieldsBuilder.build();
            makeExtensionsImmutable();
        }
    }

    ErrorResponse(GeneratedMessage.Builder builder)
    {
        super(builder);
        this.unknownFields = builder.getUnknownFields();
        // initFields runs after super, so a built message has empty text and takes only the
        // builder's unknown fields.
        initFields();
    }

    public final Message.Builder newBuilderForType()
    {
        return new ErrorResponseBuilder();
    }

    public final Message.Builder toBuilder()
    {
        return new ErrorResponseBuilder().mergeFrom(this);
    }

    public final UnknownFieldSet getUnknownFields()
    {
        return this.unknownFields;
    }

    private static String toText(Object value)
    {
        return value instanceof String ? (String)value : ((ByteString)value).toStringUtf8();
    }

    static
    {
        defaultInstance = new ErrorResponse();
        defaultInstance.initFields();
    }
}
