// Stand-in for the config server (cfg.example) and WeChat's sign-in servers (api.weixin.qq.com):
// one local HTTPS server on port 443, reached through stubs/hosts (-Djdk.net.hosts.file). It
// answers from the request: the config for the value (the app's package name), a token for the
// code, the user's info for the token.
package standin;

import java.io.IOException;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.net.ssl.HttpsURLConnection;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.tls.HandshakeCertificates;
import okhttp3.tls.HeldCertificate;

/**
 * Replaces the default HttpsURLConnection socket factory so that it trusts only this server's own
 * certificate, then builds each reply from the request alone: any code or access token is accepted
 * without being checked and turned straight into a token or user, unlike the real sign-in service,
 * which checks them.
 */
public class WeChatServers {
    private static MockWebServer server;

    public static void start() throws IOException {
        HeldCertificate certificate = new HeldCertificate.Builder()
                .addSubjectAlternativeName("cfg.example")
                .addSubjectAlternativeName("api.weixin.qq.com")
                .build();
        HttpsURLConnection.setDefaultSSLSocketFactory(new HandshakeCertificates.Builder()
                .addTrustedCertificate(certificate.certificate()).build().sslSocketFactory());
        server = new MockWebServer();
        server.useHttps(new HandshakeCertificates.Builder().heldCertificate(certificate).build().sslSocketFactory(), false);
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                HttpUrl url = request.getRequestUrl();
                String path = url.encodedPath();
                if (path.equals("/getWxApp/v1")) {
                    String app = new String(Base64.getDecoder().decode(url.queryParameter("value")), StandardCharsets.UTF_8);
                    return json("{\"appid\":\"wx-%s\",\"secret\":\"secret-%s\"}", app, app);
                } else if (path.equals("/sns/oauth2/access_token") && url.queryParameter("code") != null) {
                    String code = url.queryParameter("code");
                    return json("{\"access_token\":\"token-%s\",\"openid\":\"openid-%s\",\"expires_in\":7200}", code, code);
                } else if (path.equals("/sns/userinfo") && url.queryParameter("access_token") != null) {
                    return json("{\"openid\":\"%s\",\"nickname\":\"player-%s\",\"sex\":1,\"headimgurl\":\"\"}",
                            url.queryParameter("openid"), url.queryParameter("access_token"));
                }
                return json("{\"errcode\":40003,\"errmsg\":\"invalid request\"}");
            }
        });
        server.start(InetAddress.getByName("127.0.0.1"), 443);
    }

    private static MockResponse json(String format, Object... args) {
        return new MockResponse().setHeader("Content-Type", "application/json").setBody(String.format(format, args));
    }

    public static void stop() throws IOException {
        if (server != null) {
            server.shutdown();
            server = null;
        }
    }
}
