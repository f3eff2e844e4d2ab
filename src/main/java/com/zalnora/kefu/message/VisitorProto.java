package com.zalnora.kefu.message;

import com.a.a.dc;
import com.a.a.dn;
import com.a.a.el;

public final class VisitorProto {
	static dn fileRegistry;

	// Builds the file descriptor; the assigner stores it in fileRegistry.
	static {
		String[] descriptorData = {"",
				""};
		VisitorDescriptorAssigner assigner = new VisitorDescriptorAssigner();
		dn.a(descriptorData, new dn[0], assigner);
	}

	static final dc visitorDescriptor = (dc) fileRegistry.d().get(0);
	static el visitorFieldAccessTable = new el(visitorDescriptor, new String[] {"Siteid", "Pageid", "Workid", "Cusid",
			"Cusmessage", "Messtype", "Messtime", "Cusip", "Cusos", "Cusbrowser", "Useragent", "Referer",
			"Senginreferer", "Seqno", "Cusarea", "Cusname", "", "Mobilephone", "Imageurl", "RegType", "Sessionid",
			"Appid", "Kechengname"});

}
