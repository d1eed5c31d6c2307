package io.dcloud.chongshi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import io.dcloud.chongshi.model.RxJavaDataImp;
import io.dcloud.chongshi.util.SharePreferentionUtil;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

/** What the backend receives from RxJavaDataImp, and what the presenter's observer gets back on the main thread. */
@RunWith(RobolectricTestRunner.class)
public class RxJavaDataImpTest {
    private HttpServer server;
    private volatile String method, path, query, auth, type, body;
    private volatile int status = 200;
    private String reply, error;
    private boolean onMain;

    @Before
    public void start() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            method = ex.getRequestMethod();
            path = ex.getRequestURI().getPath();
            query = ex.getRequestURI().getRawQuery();
            auth = ex.getRequestHeaders().getFirst("Authorization");
            type = ex.getRequestHeaders().getFirst("Content-Type");
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            try (InputStream in = ex.getRequestBody()) {
                byte[] b = new byte[4096];
                for (int n; (n = in.read(b)) != -1; ) buf.write(b, 0, n);
            }
            body = buf.toString("UTF-8");
            byte[] out = "{\"err\":0,\"msg\":\"ok\"}".getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(status, out.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(out);
            }
        });
        server.start();
        RxJavaDataImp.BACKEND = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stop() {
        server.stop(0);
        RxJavaDataImp.BACKEND = "";
    }

    private void call(Consumer<Observer<ResponseBody>> request) throws Exception {
        request.accept(new Observer<ResponseBody>() {
            public void onSubscribe(Disposable d) {
            }

            public void onNext(ResponseBody b) {
                onMain = Looper.myLooper() == Looper.getMainLooper();
                try {
                    reply = b.string();
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }

            public void onError(Throwable e) {
                onMain = Looper.myLooper() == Looper.getMainLooper();
                error = String.valueOf(e.getMessage());
            }

            public void onComplete() {
            }
        });
        for (int i = 0; i < 500 && reply == null && error == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    @Test
    public void getSendsTokenHeaderAndQuery() throws Exception {
        call(o -> new RxJavaDataImp().getData("https://api.study.example/person/co_add", map("Authorization", "tok-1"), map("s_id", 7, "type", "1"), o));
        assertEquals("GET", method);
        assertEquals("/person/co_add", path);
        assertEquals("tok-1", auth);
        assertTrue(query, query.contains("s_id=7") && query.contains("type=1"));
        assertEquals("{\"err\":0,\"msg\":\"ok\"}", reply);
        assertTrue(onMain);
    }

    @Test
    public void postSendsFormBody() throws Exception {
        call(o -> new RxJavaDataImp().postData("https://api.edu.example/newclass/new_class", map("Authorization", "tok-2"), map("s_id", 3, "rule", "1"), o));
        assertEquals("POST", method);
        assertEquals("tok-2", auth);
        String form = URLDecoder.decode(body, "UTF-8");
        assertTrue(form, form.contains("s_id=3") && form.contains("rule=1"));
        assertTrue(type.startsWith("application/x-www-form-urlencoded"));
    }

    @Test
    public void uploadSendsPartWithStoredToken() throws Exception {
        SharePreferentionUtil.getInstance(RuntimeEnvironment.getApplication()).putSP("token", "tok-3");
        MultipartBody.Part part = MultipartBody.Part.createFormData("upload", "head.jpg",
                RequestBody.create(MediaType.parse("image/jpeg"), "JPEGDATA"));
        call(o -> new RxJavaDataImp().uploadFile("1", part, o));
        assertEquals("POST", method);
        assertEquals("/person/upload", path);
        assertEquals("tok-3", auth);
        assertTrue(type.startsWith("multipart/form-data"));
        assertTrue(body, body.contains("name=\"upload\"; filename=\"head.jpg\"") && body.contains("JPEGDATA"));
    }

    @Test
    public void serverErrorReachesOnError() throws Exception {
        status = 500;
        call(o -> new RxJavaDataImp().getDatas("https://api.edu.example/newclass/c_list", map("Authorization", "t"), o));
        assertTrue(error, error.contains("500"));
        assertTrue(onMain);
    }
}
