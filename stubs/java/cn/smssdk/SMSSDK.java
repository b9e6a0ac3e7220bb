// Stand-in for MobTech SMSSDK. A plain stand-in of an SMS sign-in service: no SMS is sent.
// getVerificationCode makes a random four-digit code for the number and keeps it, writing it to
// the log (tag "SMSSDK") and handing it out through getSentCode; submitVerificationCode checks a
// code against it (a matched code is used up). Both answer every registered EventHandler on the
// main thread.
package cn.smssdk;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.security.SecureRandom;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class SMSSDK {
    public static final int EVENT_GET_VERIFICATION_CODE = 2;
    public static final int EVENT_SUBMIT_VERIFICATION_CODE = 3;
    public static final int RESULT_COMPLETE = -1;
    public static final int RESULT_ERROR = 0;

    private static final String TAG = "SMSSDK";
    private static final List<EventHandler> sHandlers = new CopyOnWriteArrayList<>();
    private static final Map<String, String> sCodes = new ConcurrentHashMap<>();
    private static final SecureRandom sRandom = new SecureRandom();

    private SMSSDK() {
    }

    /** No contacts are read here. */
    public static void setAskPermisionOnReadContact(boolean ask) {
    }

    public static void registerEventHandler(EventHandler handler) {
        sHandlers.add(handler);
    }

    public static void unregisterEventHandler(EventHandler handler) {
        sHandlers.remove(handler);
    }

    public static void getVerificationCode(String country, String phone) {
        String code = String.format(Locale.ROOT, "%04d", sRandom.nextInt(10000));
        sCodes.put(country + " " + phone, code);
        Log.i(TAG, "verification code for +" + country + " " + phone + ": " + code);
        answer(EVENT_GET_VERIFICATION_CODE, RESULT_COMPLETE, null);
    }

    public static void submitVerificationCode(String country, String phone, String code) {
        String key = country + " " + phone;
        if (code != null && sCodes.remove(key, code)) {
            answer(EVENT_SUBMIT_VERIFICATION_CODE, RESULT_COMPLETE, null);
        } else {
            answer(EVENT_SUBMIT_VERIFICATION_CODE, RESULT_ERROR, new IllegalArgumentException("wrong verification code for +" + key));
        }
    }

    /** The last code made for the number and not yet used, or null. */
    public static String getSentCode(String country, String phone) {
        return sCodes.get(country + " " + phone);
    }

    private static void answer(int event, int result, Object data) {
        new Handler(Looper.getMainLooper()).post(() -> {
            for (EventHandler handler : sHandlers) {
                handler.afterEvent(event, result, data);
            }
        });
    }
}
