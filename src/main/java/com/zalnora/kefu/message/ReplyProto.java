package com.zalnora.kefu.message;

import com.a.a.dc;
import com.a.a.dn;
import com.a.a.el;

public final class ReplyProto {
	static dn fileRegistry;

	// Builds the file descriptor; the assigner stores it in fileRegistry.
	static {
		String[] descriptorData = {""};
		DescriptorAssigner assigner = new DescriptorAssigner();
		dn.a(descriptorData, new dn[0], assigner);
	}

	static final dc responseDescriptor = (dc) fileRegistry.d().get(0);
	static el responseFieldAccessTable = new el(responseDescriptor, new String[] {
			"Code", "Msg", "Data" });
	static final dc userDescriptor = (dc) responseDescriptor.f().get(0);
	static el userFieldAccessTable = new el(userDescriptor, new String[] { "Workid", "Uid",
			"Siteid", "Username", "Userphone", "Usermessage", "Messtime", "Imageurl", "Seqno", "Userarea", "Userip" });
}
