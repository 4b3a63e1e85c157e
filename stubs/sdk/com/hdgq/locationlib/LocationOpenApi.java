// Stand-in for the freight-location (hdgq) SDK (not rebuilt). The real SDK reports a truck's
// position for its shipping notes to a government platform; here the platform is this class's
// memory. auth succeeds only with a non-empty appId, appSecurity, enterpriseSenderCode and
// environment; every other call needs a successful auth first. start registers notes (a note
// already running is refused) and answers them with the send interval; send/stop/restart/pause
// succeed only for registered notes and fail with a code and message naming the unknown ones
// (send uses code 888884 for notes the platform does not know). Answers are copies of the notes
// given, with driverName/vehicleNumber from the call and interval and send counters filled in.
// Listeners are called on the calling thread before the method returns.
package com.hdgq.locationlib;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.hdgq.locationlib.entity.ShippingNoteInfo;
import com.hdgq.locationlib.listener.OnResultListener;
import com.hdgq.locationlib.listener.OnSendResultListener;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class LocationOpenApi {

    /** Failure codes. */
    public static final String CODE_AUTH_FAILED = "100001";
    public static final String CODE_NOT_AUTHORIZED = "100002";
    public static final String CODE_BAD_ARGUMENT = "100003";
    public static final String CODE_ALREADY_STARTED = "888883";
    public static final String CODE_UNKNOWN_NOTE = "888884";
    public static final String CODE_NOTE_PAUSED = "888885";

    /** Default milliseconds the platform asks between sends; see setSendInterval. */
    public static final long DEFAULT_INTERVAL = 60_000L;

    private enum State { RUNNING, PAUSED }

    private static final class Note {
        State state = State.RUNNING;
        long startedAt;
        int sent;
    }

    private static String authorizedSender;
    private static long interval = DEFAULT_INTERVAL;
    private static final Map<String, Note> notes = new LinkedHashMap<>();

    private LocationOpenApi() {
    }

    /**
     * The body is empty, so nothing is set up here and auth does not require init to have run
     * first; the SDK's init prepares the SDK and must come before the other calls.
     */
    public static synchronized void init(Application app) {
    }

    /** The send interval the platform answers with from now on (ms, > 0). */
    public static synchronized void setSendInterval(long millis) {
        if (millis <= 0) throw new IllegalArgumentException("interval must be > 0");
        interval = millis;
    }

    /** The enterpriseSenderCode of the last successful auth, or null (for tests). */
    public static synchronized String authorizedSender() {
        return authorizedSender;
    }

    /** Forgets the authorization and every registered note. */
    public static synchronized void reset() {
        authorizedSender = null;
        notes.clear();
        interval = DEFAULT_INTERVAL;
    }

    /**
     * Any non-empty values pass and are never checked against a server, unlike the SDK, which has
     * the platform verify them; the context is ignored, and a failed auth also clears an earlier
     * successful one.
     */
    public static synchronized void auth(Context context, String appId, String appSecurity,
                                         String enterpriseSenderCode, String environment,
                                         OnResultListener listener) {
        List<String> missing = new ArrayList<>();
        if (TextUtils.isEmpty(appId)) missing.add("appId");
        if (TextUtils.isEmpty(appSecurity)) missing.add("appSecurity");
        if (TextUtils.isEmpty(enterpriseSenderCode)) missing.add("enterpriseSenderCode");
        if (TextUtils.isEmpty(environment)) missing.add("environment");
        if (!missing.isEmpty()) {
            authorizedSender = null;
            listener.onFailure(CODE_AUTH_FAILED, "auth failed, empty: " + TextUtils.join(",", missing));
            return;
        }
        authorizedSender = enterpriseSenderCode;
        listener.onSuccess(new ArrayList<ShippingNoteInfo>());
    }

    /**
     * The context and remark arguments are ignored here, as in restart, pause, stop and send,
     * unlike the SDK, which needs the context to read the device's location.
     */
    public static synchronized void start(Context context, String vehicleNumber, String driverName, String remark,
                                          ShippingNoteInfo[] shippingNoteInfos, OnResultListener listener) {
        String error = check(vehicleNumber, driverName, shippingNoteInfos);
        if (error != null) {
            listener.onFailure(error.substring(0, 6), error.substring(7));
            return;
        }
        List<String> running = new ArrayList<>();
        for (ShippingNoteInfo info : shippingNoteInfos) {
            if (notes.containsKey(key(info))) running.add(info.getShippingNoteNumber());
        }
        if (!running.isEmpty()) {
            listener.onFailure(CODE_ALREADY_STARTED, "shipping notes already started: " + TextUtils.join(",", running));
            return;
        }
        long now = System.currentTimeMillis();
        for (ShippingNoteInfo info : shippingNoteInfos) {
            Note note = new Note();
            note.startedAt = now;
            notes.put(key(info), note);
        }
        listener.onSuccess(answer(shippingNoteInfos, vehicleNumber, driverName));
    }

    public static synchronized void restart(Context context, String vehicleNumber, String driverName, String remark,
                                            ShippingNoteInfo[] shippingNoteInfos, OnResultListener listener) {
        String error = checkKnown(vehicleNumber, driverName, shippingNoteInfos);
        if (error != null) {
            listener.onFailure(error.substring(0, 6), error.substring(7));
            return;
        }
        for (ShippingNoteInfo info : shippingNoteInfos) notes.get(key(info)).state = State.RUNNING;
        listener.onSuccess(answer(shippingNoteInfos, vehicleNumber, driverName));
    }

    public static synchronized void pause(Context context, String vehicleNumber, String driverName, String remark,
                                          ShippingNoteInfo[] shippingNoteInfos, OnResultListener listener) {
        String error = checkKnown(vehicleNumber, driverName, shippingNoteInfos);
        if (error != null) {
            listener.onFailure(error.substring(0, 6), error.substring(7));
            return;
        }
        for (ShippingNoteInfo info : shippingNoteInfos) notes.get(key(info)).state = State.PAUSED;
        listener.onSuccess(answer(shippingNoteInfos, vehicleNumber, driverName));
    }

    public static synchronized void stop(Context context, String vehicleNumber, String driverName, String remark,
                                         ShippingNoteInfo[] shippingNoteInfos, OnResultListener listener) {
        String error = checkKnown(vehicleNumber, driverName, shippingNoteInfos);
        if (error != null) {
            listener.onFailure(error.substring(0, 6), error.substring(7));
            return;
        }
        List<ShippingNoteInfo> result = answer(shippingNoteInfos, vehicleNumber, driverName);
        for (ShippingNoteInfo info : shippingNoteInfos) notes.remove(key(info));
        listener.onSuccess(result);
    }

    /**
     * A successful send only raises each note's counter; no location is read or uploaded, unlike
     * the SDK, whose send reports the device's position to the platform.
     */
    public static synchronized void send(Context context, String vehicleNumber, String driverName, String remark,
                                         ShippingNoteInfo[] shippingNoteInfos, OnSendResultListener listener) {
        List<ShippingNoteInfo> given = shippingNoteInfos == null
                ? new ArrayList<ShippingNoteInfo>() : new ArrayList<>(java.util.Arrays.asList(shippingNoteInfos));
        String error = checkKnown(vehicleNumber, driverName, shippingNoteInfos);
        if (error != null) {
            listener.onFailure(error.substring(0, 6), error.substring(7), given);
            return;
        }
        List<String> paused = new ArrayList<>();
        for (ShippingNoteInfo info : shippingNoteInfos) {
            if (notes.get(key(info)).state == State.PAUSED) paused.add(info.getShippingNoteNumber());
        }
        if (!paused.isEmpty()) {
            listener.onFailure(CODE_NOTE_PAUSED, "shipping notes paused: " + TextUtils.join(",", paused), given);
            return;
        }
        for (ShippingNoteInfo info : shippingNoteInfos) notes.get(key(info)).sent++;
        listener.onSuccess(answer(shippingNoteInfos, vehicleNumber, driverName));
    }

    // ---- the platform's checks ----

    /** Returns "CODE message" for a bad call, else null. */
    private static String check(String vehicleNumber, String driverName, ShippingNoteInfo[] infos) {
        if (authorizedSender == null) return CODE_NOT_AUTHORIZED + " not authorized, call auth first";
        if (TextUtils.isEmpty(vehicleNumber)) return CODE_BAD_ARGUMENT + " vehicleNumber is empty";
        if (TextUtils.isEmpty(driverName)) return CODE_BAD_ARGUMENT + " driverName is empty";
        if (infos == null || infos.length == 0) return CODE_BAD_ARGUMENT + " no shipping notes";
        for (ShippingNoteInfo info : infos) {
            if (info == null || TextUtils.isEmpty(info.getShippingNoteNumber()) || TextUtils.isEmpty(info.getSerialNumber())) {
                return CODE_BAD_ARGUMENT + " shippingNoteNumber or serialNumber is empty";
            }
        }
        return null;
    }

    private static String checkKnown(String vehicleNumber, String driverName, ShippingNoteInfo[] infos) {
        String error = check(vehicleNumber, driverName, infos);
        if (error != null) return error;
        List<String> unknown = new ArrayList<>();
        for (ShippingNoteInfo info : infos) {
            if (!notes.containsKey(key(info))) unknown.add(info.getShippingNoteNumber());
        }
        if (!unknown.isEmpty()) {
            return CODE_UNKNOWN_NOTE + " shipping notes not started: " + TextUtils.join(",", unknown);
        }
        return null;
    }

    private static String key(ShippingNoteInfo info) {
        return info.getShippingNoteNumber() + "#" + info.getSerialNumber();
    }

    /** Copies of the notes with the caller's driver/vehicle, the interval and the send counters. */
    private static List<ShippingNoteInfo> answer(ShippingNoteInfo[] infos, String vehicleNumber, String driverName) {
        long now = System.currentTimeMillis();
        List<ShippingNoteInfo> result = new ArrayList<>();
        for (ShippingNoteInfo info : infos) {
            ShippingNoteInfo c = new ShippingNoteInfo();
            c.setShippingNoteNumber(info.getShippingNoteNumber());
            c.setSerialNumber(info.getSerialNumber());
            c.setStartCountrySubdivisionCode(info.getStartCountrySubdivisionCode());
            c.setEndCountrySubdivisionCode(info.getEndCountrySubdivisionCode());
            c.setStartLongitude(info.getStartLongitude());
            c.setStartLatitude(info.getStartLatitude());
            c.setEndLongitude(info.getEndLongitude());
            c.setEndLatitude(info.getEndLatitude());
            c.setStartLocationText(info.getStartLocationText());
            c.setEndLocationText(info.getEndLocationText());
            c.setVehicleNumber(vehicleNumber);
            c.setDriverName(driverName);
            c.setInterval(interval);
            Note note = notes.get(key(info));
            if (note != null) {
                c.setAlreadySendCount(note.sent);
                c.setSendCount((int) ((now - note.startedAt) / interval) + 1);
            }
            result.add(c);
        }
        return result;
    }
}
