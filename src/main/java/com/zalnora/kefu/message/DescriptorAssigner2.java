package com.zalnora.kefu.message;

import com.a.a.dn;
import com.a.a.do_;
import com.a.a.dw;

final class DescriptorAssigner2
        implements do_
{
    public final dw a(dn descriptor)
    {
        ProtoDescriptors.fileDescriptor = descriptor;
        return null;
    }
}
