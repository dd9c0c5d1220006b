/*
 * Request methods; HttpWorker sends a form only for POST and sends anything else as GET.
 */
package com.dranezo.lib.net.param;

public enum Method {
    GET, POST
}
