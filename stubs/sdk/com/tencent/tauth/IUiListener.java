// Stand-in for the QQ open SDK, which no registry here serves: it keeps no UI and records what it is handed.
package com.tencent.tauth;

public interface IUiListener {
}
