/*
 * Drives the login screen against two failing backends in turn: first a local HTTP server that
 * answers every path with a 200 HTML page instead of the app's JSON envelope, then the same
 * address after that server is stopped, so connections are refused. Each login click must end in
 * its own toast (request_error, then network_error_exception), with no wait dialog left and the
 * login screen not finishing. The base URL property has to be set after Harness.backend() and
 * before Harness.launch() for the app to use it.
 */
package xyz.norrenix.linkfans;

import static org.junit.Assert.assertFalse;

import android.app.Activity;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import xyz.norrenix.linkfans.widget.ItemPhoneLayout;
import xyz.norrenix.linkfans.widget.ItemPwdLayout;

/**
 * Request failures without an envelope: this JVM points the app at a local server that answers a
 * plain HTML page, then stops it, so the backend is unreachable.
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkErrorTest {

    @Test
    public void nonEnvelopeAndUnreachableBackendShowTheirToasts() throws Exception {
        // Port 0 lets the system choose a free port, which is read back from getAddress() when the
        // base URL is built.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] page = "<html><body>Bad Gateway</body></html>".getBytes(StandardCharsets.UTF_8);
            // Status 200 with a fixed content length, so the failure comes from the HTML body
            // rather than from the HTTP status.
            exchange.sendResponseHeaders(200, page.length);
            exchange.getResponseBody().write(page);
            exchange.close();
        });
        server.start();
        Harness.backend(); // started first, so that launch() keeps the URL set next
        System.setProperty("linkfans.baseUrl", "http://127.0.0.1:" + server.getAddress().getPort() + "/api/");

        Activity login = Harness.launch();
        ((ItemPhoneLayout) login.findViewById(R.id.phone_layout)).getAccountView().setText(Harness.MOBILE);
        ((ItemPwdLayout) login.findViewById(R.id.password_layout)).getPasswordView().setText(Harness.PASSWORD);
        login.findViewById(R.id.login_btn).performClick();
        Harness.waitFor(() -> login.getString(R.string.request_error).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(Harness.waitDialogShown());

        // stop(0) closes the listener at once, so the second click reaches a port where nothing
        // answers.
        server.stop(0);
        login.findViewById(R.id.login_btn).performClick();
        Harness.waitFor(() -> login.getString(R.string.network_error_exception).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(Harness.waitDialogShown());
        // Neither failure may close the login screen.
        assertFalse(login.isFinishing());
    }
}
