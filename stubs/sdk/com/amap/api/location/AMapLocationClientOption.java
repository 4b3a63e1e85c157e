// Stand-in for the AMap location SDK (not rebuilt): the request settings an AMapLocationClient
// follows. onceLocation decides one report versus a report every `interval` ms; the other
// settings are kept and readable but do not change the (test-fed) result.
package com.amap.api.location;

public class AMapLocationClientOption implements Cloneable {

    public enum AMapLocationMode { Battery_Saving, Device_Sensors, Hight_Accuracy }

    public enum AMapLocationPurpose { SignIn, Transport, Sport }

    public enum AMapLocationProtocol { HTTP, HTTPS }

    private AMapLocationMode locationMode = AMapLocationMode.Hight_Accuracy;
    private AMapLocationPurpose locationPurpose;
    private boolean onceLocation = false;
    private boolean onceLocationLatest = false;
    private long interval = 2000L;
    private boolean needAddress = true;
    private long httpTimeOut = 30000L;
    private boolean locationCacheEnable = true;
    private boolean mockEnable = false;

    public AMapLocationClientOption setLocationMode(AMapLocationMode mode) { locationMode = mode; return this; }
    public AMapLocationMode getLocationMode() { return locationMode; }
    public void setLocationPurpose(AMapLocationPurpose purpose) { locationPurpose = purpose; }
    public AMapLocationPurpose getLocationPurpose() { return locationPurpose; }
    public AMapLocationClientOption setOnceLocation(boolean once) { onceLocation = once; return this; }
    public boolean isOnceLocation() { return onceLocation; }
    public AMapLocationClientOption setOnceLocationLatest(boolean latest) { onceLocationLatest = latest; return this; }
    public boolean isOnceLocationLatest() { return onceLocationLatest; }
    /** Milliseconds between reports in continuous mode (at least 1000). */
    public AMapLocationClientOption setInterval(long millis) { interval = Math.max(1000L, millis); return this; }
    public long getInterval() { return interval; }
    public AMapLocationClientOption setNeedAddress(boolean need) { needAddress = need; return this; }
    public boolean isNeedAddress() { return needAddress; }
    public AMapLocationClientOption setHttpTimeOut(long millis) { httpTimeOut = millis; return this; }
    public long getHttpTimeOut() { return httpTimeOut; }
    public AMapLocationClientOption setLocationCacheEnable(boolean enable) { locationCacheEnable = enable; return this; }
    public boolean isLocationCacheEnable() { return locationCacheEnable; }
    public AMapLocationClientOption setMockEnable(boolean enable) { mockEnable = enable; return this; }
    public boolean isMockEnable() { return mockEnable; }

    /** Single report: onceLocation or onceLocationLatest. */
    boolean isSingleShot() { return onceLocation || onceLocationLatest; }

    @Override
    public AMapLocationClientOption clone() {
        try {
            return (AMapLocationClientOption) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
