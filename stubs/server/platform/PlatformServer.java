/*
 * Serves the app's HTTP and websocket calls from an OkHttp MockWebServer on a free loopback port.
 * One dispatcher routes each request by path, or to a websocket upgrade when the Upgrade header
 * says websocket, and hands it the merged query and form fields; any exception a handler throws
 * becomes a 500 whose body is the exception text. The handlers share in-memory state. The
 * registered set gates most endpoints. getcallno opens a numbered batch holding the card's
 * minutes, or ten by default, and reducetime draws that batch down to no less than zero. sendEvent
 * writes to the sockets still open.
 */
package platform;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.security.MessageDigest;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import okhttp3.HttpUrl;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

/**
 * Stand-in for the platform server that commands the pads (not part of the app). It listens on
 * 127.0.0.1 and answers every path the app calls from what the app sent and what it holds: the
 * registered MACs, the call batches with their minutes, the uploaded time cards, the page bundle
 * and the call websocket.
 */
public class PlatformServer {

    private final MockWebServer server = new MockWebServer();
    private final Map<String, byte[]> pages = new HashMap<>();
    private byte[] pageBundle;
    private final Set<String> registered = Collections.synchronizedSet(new HashSet<>());
    private final Map<String, String> registryCodes = Collections.synchronizedMap(new HashMap<>());
    private final Map<Long, Integer> batchMinutes = Collections.synchronizedMap(new HashMap<>());
    private final Map<String, Integer> cardMinutes = Collections.synchronizedMap(new HashMap<>());
    private final Set<String> sessions = Collections.synchronizedSet(new HashSet<>());
    private final AtomicLong batchNumbers = new AtomicLong(1000);
    /** Time cards the server accepted, as the app sent them. */
    public final List<JSONObject> timecards = new CopyOnWriteArrayList<>();
    /** Text frames the app sent on the call websocket. */
    public final List<String> socketMessages = new CopyOnWriteArrayList<>();
    private final List<WebSocket> sockets = new CopyOnWriteArrayList<>();
    private String versionCode = "0";
    private byte[] apk;
    private String serialPort = "pad2";
    private String order = "";
    private String staticVer = "1";
    private int defaultMinutes = 10;

    public PlatformServer(byte[] pageBundle) throws IOException {
        setPageBundle(pageBundle);
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                try {
                    return answer(request);
                } catch (Exception e) {
                    return new MockResponse().setResponseCode(500).setBody(String.valueOf(e));
                }
            }
        });
    }

    public PlatformServer start() throws IOException {
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        return this;
    }

    public void shutdown() throws IOException {
        server.shutdown();
    }

    /** The environment URL the app is pointed at, e.g. http://127.0.0.1:40123 (no trailing slash). */
    public String url() {
        return "http://127.0.0.1:" + server.getPort();
    }

    public RecordedRequest takeRequest() throws InterruptedException {
        return server.takeRequest();
    }

    public int requestCount() {
        return server.getRequestCount();
    }

    /** The newest app version the server offers, and the APK it serves for it (null: none). */
    public void setVersion(String versionCode, byte[] apk) {
        this.versionCode = versionCode;
        this.apk = apk;
    }

    public void register(String macMd5) {
        registered.add(macMd5);
    }

    public boolean isRegistered(String macMd5) {
        return registered.contains(macMd5);
    }

    /** The serial port ("pad1", "pad2" or a device path) that registration hands the pad. */
    public void setSerialPort(String serialPort) {
        this.serialPort = serialPort;
    }

    /** The order (1 clock and power schedule, 2 shut down, 3 restart) the next heartbeats carry. */
    public void setOrder(String order) {
        this.order = order;
    }

    /** The static page version; a new bundle comes with a new version. */
    public void setPageBundle(byte[] zip) throws IOException {
        pageBundle = zip;
        pages.clear();
        try (ZipInputStream in = new ZipInputStream(new ByteArrayInputStream(zip))) {
            for (ZipEntry entry; (entry = in.getNextEntry()) != null; ) {
                if (!entry.isDirectory()) {
                    pages.put("/" + entry.getName(), in.readAllBytes());
                }
            }
        }
    }

    public void setStaticVer(String staticVer) {
        this.staticVer = staticVer;
    }

    public void setCardMinutes(String cardno, int minutes) {
        cardMinutes.put(cardno, minutes);
    }

    /** Minutes left on a call batch, or null for a batch the server never gave out. */
    public Integer minutesLeft(long batchNo) {
        return batchMinutes.get(batchNo);
    }

    /** Sends a call event (call_end, on_the_phone, other ...) for a call batch to every open call socket. */
    public void sendEvent(String eventType, long callNumber) {
        JSONObject content = new JSONObject();
        content.put("call_number", callNumber);
        JSONObject event = new JSONObject();
        event.put("event_type", eventType);
        event.put("event_content", content);
        for (WebSocket socket : sockets) {
            socket.send(event.toJSONString());
        }
    }

    public int openSockets() {
        return sockets.size();
    }

    private MockResponse answer(RecordedRequest request) throws Exception {
        HttpUrl url = request.getRequestUrl();
        String path = url.encodedPath();
        Map<String, String> params = params(request);
        if ("websocket".equalsIgnoreCase(request.getHeader("Upgrade"))) {
            return socket(params);
        }
        switch (path) {
            case "/machine/chooseenv.jsp":
                return page("app.callAppEnvironmentUrl('" + url() + "');");
            case "/intfapp/showRegister.do":
                // Showing the form registers the pad, whose page then reports back.
                registered.add(md5(params.get("mid")));
                return page("pad.getAllSerialPort(); pad.registerCallBack();");
            case "/intfapp/app/upduversion.do":
                return json(new JSONObject()
                        .fluentPut("newpad_versionCode", versionCode)
                        .fluentPut("newpad_versionName", "v" + versionCode)
                        .fluentPut("newpad_versionUrl", "/apk/newpad-" + versionCode + ".apk")
                        .fluentPut("family_versionName", "")
                        .fluentPut("family_versionUrl", ""));
            case "/intfapp/checkRegister.do":
                return checkRegister(params.get("mac"));
            case "/intfapp/getcallno.do":
                return callNumber(params);
            case "/intfapp/reducetime.do":
                return reduceTime(params);
            case "/intfapp/rtc/sendremindmsg.do":
                return batchMinutes.containsKey(parseLong(params.get("batchno")))
                        ? json(status(200)) : new MockResponse().setResponseCode(404);
            case "/intfapp/token2p.do":
            case "/auth/token2e.do":
                return login(path, params);
            case "/intfapp/cleartoken2p.do":
                sessions.remove(cookie(request));
                return json(status(200));
            case "/intfapp/uploadtimecard.do":
                return uploadTimecards(params);
            case "/httppost.jsp":
                return new MockResponse().setBody("ok");
            case "/intfapp/app/downstaticresources.do":
                return registered.contains(params.get("mac"))
                        ? new MockResponse().setBody(new Buffer().write(pageBundle)) : new MockResponse().setResponseCode(403);
            case "/iclock/registry":
                String code = UUID.randomUUID().toString().replace("-", "");
                registryCodes.put(params.get("SN"), code);
                return new MockResponse().setBody("RegistryCode=" + code);
            case "/iclock/push":
                return registryCodes.containsKey(params.get("SN"))
                        ? new MockResponse().setBody("RequestDelay=30\nmachineId=" + md5(params.get("SN")).substring(0, 8)
                        + "\nSessionID=" + registryCodes.get(params.get("SN")) + "\n")
                        : new MockResponse().setResponseCode(401);
            case "/five/pad/indexv2":
                return registered.contains(params.get("mac")) ? file("/index.html") : new MockResponse().setResponseCode(404);
            default:
                if (path.startsWith("/static-page-pad/")) {
                    return file(path);
                }
                if (path.startsWith("/apk/") && apk != null && path.equals("/apk/newpad-" + versionCode + ".apk")) {
                    return new MockResponse().setBody(new Buffer().write(apk));
                }
                if (path.endsWith("breathe.do")) {
                    return breathe(params);
                }
                return new MockResponse().setResponseCode(404);
        }
    }

    private MockResponse checkRegister(String mac) {
        JSONObject answer = status(200);
        if (registered.contains(mac)) {
            answer.fluentPut("registered", 1)
                    .fluentPut("machineId", md5(mac).substring(0, 8))
                    .fluentPut("deviceType", "电子牌")
                    .fluentPut("staticVer", staticVer)
                    .fluentPut("machineStaticVer", staticVer)
                    .fluentPut("webViewModel", "-1")
                    .fluentPut("serialPort", serialPort)
                    .fluentPut("e10options", new String[]{"1", "3"});
        } else {
            answer.put("registered", 0);
        }
        return json(answer);
    }

    private MockResponse callNumber(Map<String, String> params) {
        if (!registered.contains(params.get("mac"))) {
            return json(status(300).fluentPut("message", "设备未注册"));
        }
        long batchNo = batchNumbers.incrementAndGet();
        Integer minutes = cardMinutes.get(params.get("cardno"));
        batchMinutes.put(batchNo, minutes == null ? defaultMinutes : minutes);
        return json(status(200).fluentPut("batchNo", String.valueOf(batchNo)));
    }

    private MockResponse reduceTime(Map<String, String> params) {
        long batchNo = parseLong(params.get("batchno"));
        Integer left = batchMinutes.get(batchNo);
        if (left == null) {
            return json(status(300).fluentPut("message", "批次号不存在"));
        }
        left = Math.max(0, left - (int) parseLong(params.get("minute")));
        batchMinutes.put(batchNo, left);
        return json(status(200).fluentPut("remainTime", String.valueOf(left)));
    }

    private MockResponse login(String path, Map<String, String> params) {
        boolean valid = "/auth/token2e.do".equals(path)
                ? "1".equals(params.get("pe")) && params.get("jsontxt") != null && !params.get("jsontxt").isEmpty()
                : registered.contains(params.get("mac"));
        if (!valid) {
            return json(new JSONObject().fluentPut("message", "登录失败"));
        }
        String session = UUID.randomUUID().toString().replace("-", "");
        sessions.add(session);
        return json(new JSONObject().fluentPut("jsontxt", session).fluentPut("message", "ok"))
                .addHeader("Set-Cookie", "geli-session=" + session + "; Path=/; HttpOnly");
    }

    private MockResponse uploadTimecards(Map<String, String> params) {
        if (!registered.contains(params.get("mac"))) {
            return json(status(400).fluentPut("message", "设备未注册"));
        }
        // A record whose time cannot be read is refused and listed back, so the pad keeps it.
        JSONArray refused = new JSONArray();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        format.setLenient(false);
        for (Object o : JSON.parseArray(params.get("records"))) {
            JSONObject record = (JSONObject) o;
            try {
                format.parse(record.getString("recordTime"));
                timecards.add(record);
            } catch (ParseException | NullPointerException e) {
                refused.add(new JSONObject().fluentPut("id", record.getLong("id")));
            }
        }
        return refused.isEmpty() ? json(status(200))
                : json(status(300).fluentPut("ids", refused.toJSONString()));
    }

    private MockResponse breathe(Map<String, String> params) {
        if (!registered.contains(params.get("mac"))) {
            return json(status(400));
        }
        return json(status(200).fluentPut("order", order)
                .fluentPut("nowtime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()))
                .fluentPut("opentime", "07:00")
                .fluentPut("closetime", "22:00"));
    }

    private MockResponse socket(Map<String, String> params) {
        return new MockResponse().withWebSocketUpgrade(new WebSocketListener() {
            @Override
            public void onOpen(WebSocket webSocket, Response response) {
                sockets.add(webSocket);
            }

            @Override
            public void onMessage(WebSocket webSocket, String text) {
                socketMessages.add(text);
            }

            @Override
            public void onClosing(WebSocket webSocket, int code, String reason) {
                sockets.remove(webSocket);
                webSocket.close(code, reason);
            }

            @Override
            public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                sockets.remove(webSocket);
            }
        });
    }

    private MockResponse file(String path) {
        byte[] content = pages.get(path);
        if (content == null) {
            return new MockResponse().setResponseCode(404);
        }
        String type = path.endsWith(".js") ? "application/javascript" : path.endsWith(".css") ? "text/css" : "text/html";
        return new MockResponse().setHeader("Content-Type", type + ";charset=utf-8").setBody(new Buffer().write(content));
    }

    /** A page whose script makes the given bridge calls once it loads. */
    private static MockResponse page(String script) {
        return new MockResponse().setHeader("Content-Type", "text/html;charset=utf-8")
                .setBody("<!DOCTYPE html><html><head><meta charset=\"utf-8\"></head><body><script>" + script
                        + "</script></body></html>");
    }

    private static MockResponse json(JSONObject body) {
        return new MockResponse().setHeader("Content-Type", "application/json;charset=utf-8").setBody(body.toJSONString());
    }

    private static JSONObject status(int code) {
        return new JSONObject().fluentPut("statusCode", String.valueOf(code));
    }

    private static String cookie(RecordedRequest request) {
        String cookie = request.getHeader("Cookie");
        return cookie == null ? "" : cookie.replaceAll(".*geli-session=([^;]*).*", "$1");
    }

    /** Query parameters and, for form posts, the form fields. */
    private static Map<String, String> params(RecordedRequest request) {
        Map<String, String> params = new HashMap<>();
        HttpUrl url = request.getRequestUrl();
        for (String name : url.queryParameterNames()) {
            params.put(name, url.queryParameter(name));
        }
        String type = request.getHeader("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            HttpUrl form = HttpUrl.get("http://form/?" + request.getBody().clone().readUtf8());
            for (String name : form.queryParameterNames()) {
                params.put(name, form.queryParameter(name));
            }
        }
        return params;
    }

    private static long parseLong(String value) {
        try {
            return Long.parseLong(value);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(String.valueOf(text).getBytes("UTF-8"))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
