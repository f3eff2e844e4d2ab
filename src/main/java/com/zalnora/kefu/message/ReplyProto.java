/*
 * Supplies descriptor metadata for the reply types. The static block builds the file descriptor
 * from serialized data, and the assigner publishes it. The field initializers then take the first
 * top-level message type and its first nested type and build a reflection accessor table for each.
 */
package com.zalnora.kefu.message;

import com.google.protobuf.Descriptors;
import com.google.protobuf.GeneratedMessage;

public final class ReplyProto {
	static Descriptors.FileDescriptor fileDescriptor;

	// Builds the file descriptor; the assigner stores it in fileDescriptor.
	static {
		String[] descriptorData = {"\012\022ReplyMessage.proto\022\004kefu\"\241\002\012\014ReplyMessage" +
				"\022\014\012\004code\030\001 \002(\005\022\013\012\003msg\030\020 \001" +
				"(\011\022+\012\004data\030\002 \003(\0132\035.kefu.ReplyMessage.ChatRe" +
				"cord\032\310\001\012\012ChatRecord\022\016\012\006workid\030\001 \002(" +
				"\011\022\013\012\003uid\030\002 \002(\011\022\016\012\006siteid\030" +
				"\003 \002(\011\022\020\012\010username\030\004 \002(\011\022\021\012" +
				"\011userphone\030\005 \002(\011\022\023\012\013usermessage\030\006 " +
				"\002(\011\022\020\012\010messtime\030\007 \002(\003\022\020\012\010ima" +
				"geurl\030\010 \002(\011\022\015\012\005seqno\030\011 \001(\011\022\020" +
				"\012\010userarea\030\012 \001(\011\022\016\012\006userip\030\013 \002(" +
				"\011"};
		DescriptorAssigner assigner = new DescriptorAssigner();
		Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, new Descriptors.FileDescriptor[0], assigner);
	}

	/**
	 * Declared after the static block so fileDescriptor is already set; Java runs static
	 * initializers in textual order, and reading it earlier would find null.
	 */
	static final Descriptors.Descriptor responseDescriptor = fileDescriptor.getMessageTypes().get(0);
	/**
	 * The library expects one accessor name per descriptor field, in field order, and resolves
	 * them against the classes on first use.
	 */
	static GeneratedMessage.FieldAccessorTable responseFieldAccessTable = new GeneratedMessage.FieldAccessorTable(responseDescriptor, new String[] {
			"Code", "Msg", "Data" });
	static final Descriptors.Descriptor userDescriptor = responseDescriptor.getNestedTypes().get(0);
	static GeneratedMessage.FieldAccessorTable userFieldAccessTable = new GeneratedMessage.FieldAccessorTable(userDescriptor, new String[] { "Workid", "Uid",
			"Siteid", "Username", "Userphone", "Usermessage", "Messtime", "Imageurl", "Seqno", "Userarea", "Userip" });
}
