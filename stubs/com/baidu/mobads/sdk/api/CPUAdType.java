// Stand-in for the Baidu mobads SDK: kind of an ad in the drama page.
package com.baidu.mobads.sdk.api;

public class CPUAdType {
    private final int value;

    CPUAdType(int value) { this.value = value; }

    public int getValue() { return value; }
}
