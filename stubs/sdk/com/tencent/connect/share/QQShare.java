// Stand-in for the QQ open SDK, which no registry here serves: it keeps no UI and records what it is handed.
package com.tencent.connect.share;

public class QQShare {
    public static final int SHARE_TO_QQ_TYPE_DEFAULT = 1;
}
