// Stand-in for the AMap location SDK (not rebuilt): one location fix or one failed attempt,
// as handed to an AMapLocationListener. A fix has errorCode 0; a failure has a non-zero errorCode
// with errorInfo/locationDetail saying why.
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
    /** errorCode of a good fix. */
    public static final int LOCATION_SUCCESS = 0;
    /** errorCode when no position could be had (here: no test location was set). */
    public static final int ERROR_CODE_FAILURE_LOCATION = 6;
    /** errorCode when the privacy consent calls were not made before locating. */
    public static final int ERROR_CODE_PRIVACY_NOT_AGREED = 555;

    private int errorCode = LOCATION_SUCCESS;
    private String errorInfo = "success";
    private String locationDetail = "";

    public AMapLocation(String provider) {
        super(provider);
    }

    /** Copies the position and every AMap field of another location. */
    public AMapLocation(AMapLocation other) {
        super(other);
        errorCode = other.errorCode;
        errorInfo = other.errorInfo;
        locationDetail = other.locationDetail;
    }

    public int getErrorCode() { return errorCode; }
    public void setErrorCode(int errorCode) { this.errorCode = errorCode; }
    public String getErrorInfo() { return errorInfo; }
    public void setErrorInfo(String errorInfo) { this.errorInfo = errorInfo; }
    public String getLocationDetail() { return locationDetail; }
    public void setLocationDetail(String locationDetail) { this.locationDetail = locationDetail; }
}
