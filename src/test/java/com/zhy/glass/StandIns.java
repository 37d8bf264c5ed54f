package com.zhy.glass;

import android.app.Application;
import android.os.Looper;

import butterknife.internal.DebouncingOnClickListener;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.zhy.glass.bean.ZhuceBean2;
import com.zhy.glass.other.UserUtil;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BooleanSupplier;

import arlicense.LicenseServer;
import backend.BackendServer;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.ResponseBody;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Starts the stand-in servers on this machine and points the app's settings at them. */
public final class StandIns {
    private static BackendServer backend;
    private static String arauth;
    private static Application application;
    private static final Map<String, String> failing = new ConcurrentHashMap<>();

    private StandIns() {
    }

    /**
     * The backend stand-in of this sandbox, started with fresh state on first use. Call it first
     * in each test: on its first call in a test it also lets ButterKnife's clicks through again,
     * whose re-enabling post the previous test's looper may have dropped, and empties the stored
     * settings, which utilcode's cached SPUtils carries over from the previous test.
     */
    public static synchronized BackendServer backend() {
        if (application != RuntimeEnvironment.getApplication()) {
            application = RuntimeEnvironment.getApplication();
            ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
            SPUtils.getInstance().clear();
            failing.clear();
        }
        if (backend == null) {
            try {
                backend = BackendServer.start(0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            arauth = LicenseServer.start(0).url();
        }
        // Set on every call: a test class with a @Config of its own runs in another sandbox, with
        // a backend of its own, and this sandbox's app classes may load after it.
        System.setProperty("glass.baseurl", backend.url());
        System.setProperty("glass.baseurl2", backend.url());
        System.setProperty("glass.arauth", arauth);
        return backend;
    }

    /**
     * From now on in this test, the app's calls to this backend path (e.g. "api/shopCart/list") fail
     * as a lost network does when reply is null, else get this body as the server's answer.
     */
    public static void failing(String path, String reply) {
        OkHttpClient client = OkGo.getInstance().getOkHttpClient();
        if (client.interceptors().isEmpty()) {
            ReflectionHelpers.setField(OkGo.getInstance(), "client", client.newBuilder().addInterceptor(chain -> {
                String body = failing.get(chain.request().url().encodedPath().substring(1));
                if (body == null) return chain.proceed(chain.request());
                if (body.isEmpty()) throw new IOException("network down");
                return new okhttp3.Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                        .body(ResponseBody.create(body, MediaType.get("application/json"))).build();
            }).build());
        }
        failing.put(path, reply == null ? "" : reply);
    }

    /** From now on in this test, the app's calls to this backend path reach the backend again. */
    public static void answering(String path) {
        failing.remove(path);
    }

    /** Logs the seeded user with this phone in, as LoginActivity does, and stores the user. */
    public static String login(String tel) {
        try {
            get("api/public/getPhoneCode?tel=" + tel);
            ZhuceBean2 bean = new Gson().fromJson(get("api/public/appLogin?tel=" + tel + "&code=" + backend().lastCode(tel)), ZhuceBean2.class);
            UserUtil.setToken(bean.data.token);
            UserUtil.setUserInfoVo(bean.data);
            return bean.data.token;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The body of a call to the backend stand-in, with the stored token. */
    public static String get(String path) throws IOException {
        HttpURLConnection http = (HttpURLConnection) new URL(backend().url() + path).openConnection();
        http.setRequestProperty("token", UserUtil.getToken());
        try (InputStream in = http.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** Runs the main looper (and its clock) until the condition holds, failing after 10 s. */
    public static void idleUntil(String what, BooleanSupplier done) {
        idleUntil(what, done, 10_000);
        if (!done.getAsBoolean()) {
            fail("timed out waiting for " + what);
        }
    }

    /** Runs the main looper (and its clock) until the condition holds or the time is up. */
    public static void idleUntil(String what, BooleanSupplier done, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }
}
