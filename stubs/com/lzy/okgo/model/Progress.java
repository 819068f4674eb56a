// Stand-in for OkGo's Progress (see com.lzy.okgo.OkGo): the share of a download done, 0 to 1.
package com.lzy.okgo.model;

/**
 * Holds only fraction, unlike OkGo's Progress.
 */
public class Progress {
    public float fraction;
}
