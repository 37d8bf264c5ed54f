/*
 * Fetches an authorization code from a remote service and reports whether it equals "0000". The
 * request sends the app key plus a SHA-1 signature built from the key, secret, a fixed platform
 * value and the app's package name. requestAuthCodeAsync runs requestAuthCode on a new thread and
 * posts the outcome to the main looper. buildSignature feeds sha1Hex. Any network, parsing or
 * status failure becomes a null code, which the async path reports as failure.
 */
package com.jd.lib.makeup;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

public final class ArAuthClient {

    public interface AuthCallback {
        void onSuccess();

        void onFailure();
    }

    /**
     * Runs the request on the calling thread, so it blocks for the whole network round trip.
     */
    private static String fetchAuthCode(final Context context, final String appKey, final String appSecret) {
        return requestAuthCode(context, appKey, appSecret);
    }

    /**
     * Each call starts a fresh thread. With a null callback the request is still made but its
     * result is dropped.
     */
    static void requestAuthCodeAsync(
            final Context context,
            final String appKey,
            final String appSecret,
            final AuthCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final String code = requestAuthCode(context, appKey, appSecret);
                if (callback == null) {
                    return;
                }

                // 在主线程回调结果，"0000" 表示授权成功
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // A null code (any failure) and any code other than "0000" both end in
                        // onFailure.
                        if ("0000".equals(code)) {
                            callback.onSuccess();
                        } else {
                            callback.onFailure();
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Returns null when the connection, read or JSON parse fails or rc is not 200, and returns an
     * empty string when rv has no "code".
     */
    static String requestAuthCode(Context context, String appKey, String appSecret) {
        HttpURLConnection connection = null;
        BufferedReader reader = null;
        try {
            String params = "app_key=" + appKey;
            String ver = "&signature=" + buildSignature(appKey, appSecret, context.getPackageName());
            // The system property "glass.arauth", when set, replaces the default base URL, and the
            // query string is appended to it.
            String urlString = System.getProperty("glass.arauth", "https://ar.vendor.example/auth/arTechSdkAuth.do") + "?" + params + ver;

            connection = (HttpURLConnection) new URL(urlString).openConnection();
            InputStream is = connection.getInputStream();
            reader = new BufferedReader(new InputStreamReader(is));
            // Lines are joined with no separator, which is harmless for a JSON body.
            StringBuffer builder = new StringBuffer();
            String line;
            while ((line = reader.readLine()) != null) {
                builder.append(line);
            }
            String rawResult = builder.toString();

            JSONObject resObj = new JSONObject(rawResult);
            // A missing rc reads as -1 and so counts as failure.
            if (200 != resObj.optInt("rc", -1)) {
                return null;
            }
            // A missing or non-object rv throws JSONException, which is caught below and ends in
            // null.
            JSONObject rv = resObj.getJSONObject("rv");
            if (rv == null) {
                return null;
            }
            return rv.optString("code", "");
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (connection != null) {
                connection.disconnect();
            }
        }
        return null;
    }

    /**
     * Sorting puts the pairs in a fixed order, because their prefixes differ before any value:
     * "app_key=K&app_secret=S&package_name=P&platform=2" for key K, secret S and package P.
     */
    private static String buildSignature(String appKey, String appSecret, String packageName) {
        String[] arr = new String[4];
        arr[0] = "app_key=" + appKey;
        arr[1] = "app_secret=" + appSecret;
        arr[2] = "platform=2";
        arr[3] = "package_name=" + packageName;
        Arrays.sort(arr);

        StringBuilder signStr = new StringBuilder();
        for (int i = 0; i < 4; i++) {
            String param = arr[i];
            signStr.append("&").append(param);
        }

        String signatureStr = signStr.toString();
        // Removes the leading "&" left by the loop, which prepends one to every pair.
        signatureStr = signatureStr.replaceFirst("&", "");

        return sha1Hex(signatureStr);
    }

    /**
     * Each digest byte is masked to 0–255 and padded to two lowercase hex digits, so 0x0A gives
     * "0a" and the result is 40 characters long. The input is encoded with the platform default
     * charset. If SHA-1 is unavailable, an empty string is returned.
     */
    private static String sha1Hex(String decript) {
        StringBuilder sb = new StringBuilder();
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-1");
            digest.update(decript.getBytes());
            byte[] messageDigest = digest.digest();
            // Create Hex String
            for (int i = 0; i < messageDigest.length; i++) {
                String shaHex = Integer.toHexString(messageDigest[i] & 0xFF);
                if (shaHex.length() < 2) {
                    sb.append(0);
                }
                sb.append(shaHex);
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }
}
