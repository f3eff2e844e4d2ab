package com.zalnora.kefu.message;

import com.a.a.fl;

public interface VisitorMessageOrBuilder extends fl
{
}
