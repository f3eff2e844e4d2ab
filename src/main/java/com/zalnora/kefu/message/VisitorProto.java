/*
 * Supplies descriptor metadata for the visitor types. The static block builds the file descriptor
 * from serialized data, and a VisitorDescriptorAssigner publishes it. The field initializers then
 * take the first top-level message type and its first nested type and build the reflection
 * accessor tables that VisitorMessageBuilder uses.
 */
package com.zalnora.kefu.message;

import com.google.protobuf.Descriptors;
import com.google.protobuf.GeneratedMessage;

public final class VisitorProto {
	static Descriptors.FileDescriptor fileDescriptor;

	// Builds the file descriptor; the assigner stores it in fileDescriptor.
	static {
		// The array parts are joined before being parsed as one serialized descriptor.
		String[] descriptorData = {"\012\024VisitorMessage.proto\022\004kefu\"\344\003\012\016VisitorMessa" +
				"ge\022\016\012\006siteid\030\001 \002(\005\022\016\012\006pageid\030" +
				"\002 \002(\011\022\016\012\006workid\030\003 \002(\011\022\015\012\005" +
				"cusid\030\004 \002(\011\022\022\012\012cusmessage\030\005 \002(\011" +
				"\022\020\012\010messtype\030\006 \002(\011\022\020\012\010messtime\030" +
				"\007 \002(\011\022\015\012\005cusip\030\010 \002(\011\022\015\012\005c" +
				"usos\030\011 \002(\011\022\022\012\012cusbrowser\030\012 \002(\011\022" +
				"\021\012\011useragent\030\013 \002(\011\022\017\012\007referer\030\014",
				" \001(\011\0229\012\015senginreferer\030\015 \003(\0132\".kefu.Visitor" +
				"Message.SenginReferer\022\015\012\005seqno\030\016 \001(\011\022\017" +
				"\012\007cusarea\030\017 \001(\011\022\017\012\007cusname\030\020 \001(" +
				"\011\022\013\012\003sex\030\021 \001(\011\022\023\012\013mobilephone" +
				"\030\022 \001(\011\022\020\012\010imageurl\030\023 \001(\011\022\020" +
				"\012\010reg_type\030\024 \001(\011\022\021\012\011sessionid\030\025 " +
				"\001(\011\022\015\012\005appid\030\026 \001(\011\022\023\012\013kechen" +
				"gname\030\027 \001(\011\032\034\012\015SenginReferer\022\013\012\003ur" +
				"l\030\001 \001(\011"};
		VisitorDescriptorAssigner assigner = new VisitorDescriptorAssigner();
		Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, new Descriptors.FileDescriptor[0], assigner);
	}

	/**
	 * Declared after the static block so fileDescriptor is already set; Java runs static
	 * initializers in textual order.
	 */
	static final Descriptors.Descriptor visitorDescriptor = fileDescriptor.getMessageTypes().get(0);
	/**
	 * The library expects one name per descriptor field, in the descriptor's field order, and
	 * binds them to the message and builder classes on first use.
	 */
	static GeneratedMessage.FieldAccessorTable visitorFieldAccessTable = new GeneratedMessage.FieldAccessorTable(visitorDescriptor, new String[] {"Siteid", "Pageid", "Workid", "Cusid",
			"Cusmessage", "Messtype", "Messtime", "Cusip", "Cusos", "Cusbrowser", "Useragent", "Referer",
			"Senginreferer", "Seqno", "Cusarea", "Cusname", "Sex", "Mobilephone", "Imageurl", "RegType", "Sessionid",
			"Appid", "Kechengname"});
	/**
	 * The referer type is taken as the first type nested in the visitor message.
	 */
	static final Descriptors.Descriptor senginRefererDescriptor = visitorDescriptor.getNestedTypes().get(0);
	static GeneratedMessage.FieldAccessorTable senginRefererFieldAccessTable = new GeneratedMessage.FieldAccessorTable(senginRefererDescriptor,
			new String[] {"Url"});

}
