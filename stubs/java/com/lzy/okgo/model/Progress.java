// Stand-in for OkGo 3 Progress: how much of a download is done, from 0 to 1.
package com.lzy.okgo.model;

public class Progress {
    public float fraction;

    public Progress(float fraction) {
        this.fraction = fraction;
    }
}
