/*
 * Byte range for a download request, rendered as an HTTP Range header value; -1 marks a bound that
 * is not set.
 */
package com.dranezo.lib.net.param;

import java.io.Serializable;

/**
 * 请求的字节范围；无参构造的Range不可用，不发送Range头
 */
public class Range implements Serializable {
    private long start = -1;
    private long end = -1;

    public Range() {
    }

    public Range(long start) {
        this.start = start;
    }

    public Range(long start, long end) {
        this.start = start;
        this.end = end;
    }

    public boolean isAvailable() {
        return start >= 0;
    }

    /**
     * @return Range头的值，bytes=start- 或 bytes=start-end
     */
    public String toText() {
        // Range(30000) gives bytes=30000-, and Range(0, 99) gives bytes=0-99.
        return "bytes=" + start + "-" + (end >= 0 ? String.valueOf(end) : "");
    }
}
