// Stand-in for the AMap location SDK (not rebuilt). There is no GPS/network locating here: the
// position comes from setTestLocation(...), which the tests that need a fix set (ScanTest,
// SearchTest, ServiceHomeTest, HomeTabsTest, WebBridgeTest); nothing else sets it. startLocation
// reports, on the thread of the client's looper (main looper by default), a copy of that location
// to every listener, or a failure (errorCode != 0) when none is set or privacy consent was not
// given. One report per start when the option asks for a single fix, else one every interval ms.
// Without the privacy calls (updatePrivacyShow/Agree) every report is a failure, as with the real
// SDK's consent gate.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class AMapLocationClient {

    private static volatile boolean privacyShown;
    private static volatile boolean privacyContains;
    private static volatile boolean privacyAgreed;
    private static volatile AMapLocation testLocation;

    /** Records that the privacy text was shown (isShow) and contains the AMap clause (isContains). */
    public static void updatePrivacyShow(Context context, boolean isShow, boolean isContains) {
        privacyShown = isShow;
        privacyContains = isContains;
    }

    /** Records the user's privacy consent. */
    public static void updatePrivacyAgree(Context context, boolean isAgree) {
        privacyAgreed = isAgree;
    }

    /** The position every client reports from now on; null makes reports fail. */
    public static void setTestLocation(AMapLocation location) {
        testLocation = location == null ? null : new AMapLocation(location);
    }

    /** Shorthand for setTestLocation with a fix at (latitude, longitude). */
    public static void setTestLocation(double latitude, double longitude) {
        AMapLocation location = new AMapLocation("test");
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        setTestLocation(location);
    }

    private final Handler handler;
    private final List<AMapLocationListener> listeners = new ArrayList<>();
    private AMapLocationClientOption option = new AMapLocationClientOption();

    private final Runnable report = new Runnable() {
        @Override
        public void run() {
            AMapLocation result = locate();
            for (AMapLocationListener listener : new ArrayList<>(listeners)) {
                listener.onLocationChanged(new AMapLocation(result));
            }
            if (!option.isSingleShot()) {
                handler.postDelayed(this, option.getInterval());
            }
        }
    };

    public AMapLocationClient(Context context) {
        Looper looper = Looper.myLooper();
        this.handler = new Handler(looper != null ? looper : Looper.getMainLooper());
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option == null ? new AMapLocationClientOption() : option.clone();
    }

    public void setLocationListener(AMapLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) listeners.add(listener);
    }

    public void startLocation() {
        handler.removeCallbacks(report);
        handler.post(report);
    }

    private AMapLocation locate() {
        AMapLocation result;
        if (!(privacyShown && privacyContains && privacyAgreed)) {
            result = new AMapLocation("");
            result.setErrorCode(AMapLocation.ERROR_CODE_PRIVACY_NOT_AGREED);
            result.setErrorInfo("privacy not agreed");
            result.setLocationDetail("call updatePrivacyShow(ctx,true,true) and updatePrivacyAgree(ctx,true) first");
            return result;
        }
        AMapLocation source = testLocation;
        if (source == null) {
            result = new AMapLocation("");
            result.setErrorCode(AMapLocation.ERROR_CODE_FAILURE_LOCATION);
            result.setErrorInfo("location failed");
            result.setLocationDetail("no location available (AMapLocationClient.setTestLocation not set)");
            return result;
        }
        result = new AMapLocation(source);
        result.setErrorCode(AMapLocation.LOCATION_SUCCESS);
        result.setErrorInfo("success");
        result.setTime(System.currentTimeMillis());
        return result;
    }
}
