package com.zalnora.kefu.message;

import com.a.a.dc;
import com.a.a.dn;
import com.a.a.el;

public final class ProtoDescriptors
{
    static final dc customerDescriptor;
    static el customerFieldAccessors;
    static final dc responseDescriptor;
    static el responseFieldAccessors;
    static dn fileDescriptor;

    static
    {
        String[] descriptorData = new String[2];
        descriptorData[0] = "";
        descriptorData[1] = "";
        DescriptorAssigner2 assigner = new DescriptorAssigner2();
        dn.a(descriptorData, new dn[0], assigner);
        responseDescriptor = (dc)fileDescriptor.d().get(0);
        responseFieldAccessors = new el(responseDescriptor, new String[] { "Code", "Msg", "Data" });
        customerDescriptor = (dc)responseDescriptor.f().get(0);
        customerFieldAccessors = new el(customerDescriptor, new String[] { "Cusname", "Cusphone", "Siteid", "Pageid", "Workid", "Cusid", "Cusmessage", "Messtype", "Messtime", "Cusip", "Cusos", "Cusbrowser", "Useragent", "Referer", "Senginreferer", "Seqno", "Cusarea", "", "Imageurl", "RegType", "Kechengname" });
    }
}
