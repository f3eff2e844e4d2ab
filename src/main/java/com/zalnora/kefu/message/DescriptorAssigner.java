package com.zalnora.kefu.message;

import com.a.a.dn;
import com.a.a.do_;
import com.a.a.dw;

// Receives the built file descriptor for ReplyProto.
final class DescriptorAssigner implements do_
{
    @Override
    public final dw a(final dn root)
    {
    	ReplyProto.fileRegistry = root;
        
        return null;
    }

}
