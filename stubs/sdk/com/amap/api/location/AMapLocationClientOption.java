// Stand-in for the AMap location SDK (not rebuilt): the request settings an AMapLocationClient
// follows. onceLocation decides one report versus a report every `interval` ms.
package com.amap.api.location;

public class AMapLocationClientOption implements Cloneable {

    private boolean onceLocation = false;
    private long interval = 2000L;

    public AMapLocationClientOption setOnceLocation(boolean once) { onceLocation = once; return this; }
    /** Milliseconds between reports in continuous mode. */
    public long getInterval() { return interval; }

    /** Single report: onceLocation. */
    boolean isSingleShot() { return onceLocation; }

    @Override
    public AMapLocationClientOption clone() {
        try {
            return (AMapLocationClientOption) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
