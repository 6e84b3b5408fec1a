// Stand-in for Huawei Ads (com.huawei.hms.ads): only the members the Huawei network adapter calls; a
// load succeeds at once with a plain ad, and a show puts up a plain placeholder.
package com.huawei.hms.ads;

import android.net.Uri;

public class Video {
    private final Uri uri;
    private final long duration;

    public Video(Uri uri, long duration) {
        this.uri = uri;
        this.duration = duration;
    }

    public Uri getUri() {
        return uri;
    }

    /**
     * Milliseconds.
     */
    public long getDuration() {
        return duration;
    }
}
