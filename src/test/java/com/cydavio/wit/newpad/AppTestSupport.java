package com.cydavio.wit.newpad;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.webkit.WebView;

import com.cydavio.wit.newpad.config.Config;
import com.cydavio.wit.newpad.tools.DeviceUtils;
import com.cydavio.wit.newpad.tools.StringUtils;
import com.ljy.devring.DevRing;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.Permission;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import platform.PlatformServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Test support: the platform server's stand-in on 127.0.0.1 with the app's own page bundle, the
 * app's environment setting pointed at it, waiting for answers that arrive on the main looper,
 * and running a served page's bridge calls the way its script would, on the WebView's JavaBridge thread.
 */
public final class AppTestSupport {

    private static final Pattern CALL = Pattern.compile("(\\w+)\\.(\\w+)\\(([^()]*)\\)");

    private AppTestSupport() {
    }

    public static PlatformServer startServer() throws IOException {
        return new PlatformServer(Files.readAllBytes(Paths.get("src/main/assets/page-pad.zip"))).start();
    }

    /** What the environment page does: the chosen environment saved in the app's settings and switched to. */
    public static void chooseEnvironment(PlatformServer server) {
        BanCardApplication.PF.setIsChooseEnvironment(true);
        BanCardApplication.PF.setEnvironmentUrl(server.url());
        Config.API = server.url();
        DevRing.configureHttp().setBaseUrl(server.url());
    }

    /** This device as the server knows it: the environment chosen, the MAC's MD5 stored and registered there. */
    public static void registeredDevice(PlatformServer server) {
        chooseEnvironment(server);
        BanCardApplication.PF.setMacAddressMd5(StringUtils.getMD5(DeviceUtils.getMacAddress(BanCardApplication.application)));
        server.register(BanCardApplication.PF.getMacAddressMd5());
    }

    /** Runs the main looper until the condition holds; fails after 20 s. */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Fetches the page the WebView loaded last and makes each bridge call of its inline script
     * (object.method('text', ...)) on the object the app registered under that name. Returns the
     * calls' results.
     */
    public static List<Object> runPage(WebView webView) throws IOException {
        String url = shadowOf(webView).getLastLoadedUrl();
        String html;
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            html = response.body().string();
        }
        List<Object> results = new ArrayList<>();
        Matcher script = Pattern.compile("<script>(.*?)</script>", Pattern.DOTALL).matcher(html);
        while (script.find()) {
            Matcher call = CALL.matcher(script.group(1));
            while (call.find()) {
                Object bridge = shadowOf(webView).getJavascriptInterface(call.group(1));
                List<String> args = new ArrayList<>();
                for (String arg : call.group(3).split(",")) {
                    if (!arg.trim().isEmpty()) {
                        args.add(arg.trim().replaceAll("^'|'$", ""));
                    }
                }
                for (Method method : bridge.getClass().getMethods()) {
                    if (method.getName().equals(call.group(2)) && method.getParameterCount() == args.size()) {
                        results.add(onBridgeThread(() -> method.invoke(bridge, args.toArray())));
                        break;
                    }
                }
            }
        }
        return results;
    }

    /** The WebView's own thread for bridge calls: a looper thread named JavaBridge, as the WebView's is. */
    private static HandlerThread javaBridge;

    /**
     * Runs a bridge call where the WebView runs it: on its JavaBridge thread, not the UI thread.
     * Returns the call's result; rethrows what it threw.
     */
    public static <T> T onBridgeThread(Callable<T> call) {
        if (javaBridge == null || !javaBridge.isAlive()) {
            javaBridge = new HandlerThread("JavaBridge");
            javaBridge.start();
        }
        FutureTask<T> task = new FutureTask<>(call);
        new Handler(javaBridge.getLooper()).post(task);
        try {
            return task.get();
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        } catch (ExecutionException e) {
            Throwable thrown = e.getCause() instanceof InvocationTargetException ? e.getCause().getCause() : e.getCause();
            if (thrown instanceof RuntimeException) {
                throw (RuntimeException) thrown;
            }
            throw thrown instanceof Error ? (Error) thrown : new AssertionError(thrown);
        }
    }

    /**
     * Runs the action with System.exit refused, so the test JVM keeps running, and waits until the
     * app asks to exit, on whichever thread; returns the status it asked for.
     */
    public static int exitStatus(Runnable action) {
        SecurityManager before = System.getSecurityManager();
        AtomicReference<Integer> status = new AtomicReference<>();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int code) {
                status.set(code);
                throw new SecurityException("exit " + code);
            }
        });
        try {
            action.run();
            waitUntil(() -> status.get() != null);
        } catch (SecurityException e) {
            if (status.get() == null) {
                throw e;
            }
        } finally {
            System.setSecurityManager(before);
        }
        return status.get();
    }

    /** Starts the activity that the given one started last, as Android would. */
    public static Activity next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            return null;
        }
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}
