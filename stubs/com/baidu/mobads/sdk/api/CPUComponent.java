// Stand-in for the Baidu mobads SDK: loaded drama content.
package com.baidu.mobads.sdk.api;

import android.app.Fragment;

public class CPUComponent {
    private final Fragment fragment;

    CPUComponent(Fragment fragment) { this.fragment = fragment; }

    public Fragment getFragment() { return fragment; }
}
