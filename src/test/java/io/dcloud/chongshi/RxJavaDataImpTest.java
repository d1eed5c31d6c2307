/*
 * A JDK HttpServer on a free local port answers every path with status 500 and no body, and
 * RxJavaDataImp.BACKEND is pointed at it before each test. The test sends one request and records
 * in its fields whether a reply or an error arrived, the error's message and whether onError ran
 * on the main looper.
 */
package io.dcloud.chongshi;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import io.dcloud.chongshi.model.RxJavaDataImp;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import okhttp3.ResponseBody;

/** A failed request reaches the presenter's observer through onError, on the main thread. */
@RunWith(RobolectricTestRunner.class)
public class RxJavaDataImpTest {
    private HttpServer server;
    private String reply, error;
    private boolean onMain;

    @Before
    public void start() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            // -1 tells HttpServer there is no body.
            ex.sendResponseHeaders(500, -1);
            ex.close();
        });
        server.start();
        RxJavaDataImp.BACKEND = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stop() {
        server.stop(0);
        // BACKEND is static and outlives this test, so the closed port's address is cleared.
        RxJavaDataImp.BACKEND = "";
    }

    @Test
    public void serverErrorReachesOnError() throws Exception {
        Map<String, Object> header = new HashMap<>();
        header.put("Authorization", "t");
        new RxJavaDataImp().getDatas("https://api.edu.example/newclass/c_list", header, new Observer<ResponseBody>() {
            public void onSubscribe(Disposable d) {
            }

            public void onNext(ResponseBody b) {
                reply = "reply";
            }

            public void onError(Throwable e) {
                onMain = Looper.myLooper() == Looper.getMainLooper();
                error = String.valueOf(e.getMessage());
            }

            public void onComplete() {
            }
        });
        // Up to 500 rounds of 10 ms, about 5 s, running the main looper each time so main-thread
        // delivery can happen.
        for (int i = 0; i < 500 && reply == null && error == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The message must carry the 500 status this server sends.
        assertTrue(error, error.contains("500"));
        assertTrue(onMain);
    }
}
