// Stand-in for the WeChat SDK, which no registry here serves: it keeps no UI and records what it is handed.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
    public String transaction;

    public abstract int getType();
}
