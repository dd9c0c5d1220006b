/*
 * Robolectric tests that send real requests through HttpWorker to a local stub server. They also
 * check how DNSWorker rewrites URLs and caches results in the key-value store. send asserts a 2xx
 * status and parses the echoed JSON, so each request test reads back the method, host, headers and
 * parameters as the server saw them.
 */
package com.dranezo.lib;

import com.dranezo.lib.net.api.HttpResult;
import com.dranezo.lib.net.api.HttpWorker;
import com.dranezo.lib.net.api.RequestPrepare;
import com.dranezo.lib.net.dns.DNSWorker;
import com.dranezo.lib.net.param.Method;
import com.dranezo.lib.preferences.store.KeyValueItem;
import com.dranezo.lib.preferences.store.KeyValueProviderHelper;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.misaza.stubserver.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class HttpAndDnsTest {
    private int port;

    @Before
    public void setUp() throws Exception {
        // start returns the port that the test URLs are built with.
        port = StubServer.start();
    }

    private JsonObject send(RequestPrepare prepare) {
        HttpResult result = HttpWorker.getInstance().request(prepare);
        assertTrue(result.isSuccess());
        return JsonParser.parseString(result.data).getAsJsonObject();
    }

    @Test
    public void getSendsParamsInTheUrlAndSwapsTheHostForItsIp() {
        // Query a=1 stays in the URL and b is appended after &, because buildUrl sees an existing
        // ?.
        RequestPrepare get = new RequestPrepare(Method.GET, "http://localhost:" + port + "/echo?a=1");
        // buildUrl appends the value without encoding, so the server decodes the raw %3A and
        // reports x:y.
        get.setReqParam("b", "x%3Ay");
        JsonObject echo = send(get);
        assertEquals("GET", echo.get("method").getAsString());
        // localhost is replaced by its IP in the URL, yet the server sees the original name and
        // port through the Host header that HttpWorker adds.
        assertEquals("localhost:" + port, echo.get("host").getAsString());
        assertEquals("1", echo.getAsJsonObject("params").get("a").getAsString());
        assertEquals("x:y", echo.getAsJsonObject("params").get("b").getAsString());
    }

    @Test
    public void postSendsAFormAndHeaders() {
        RequestPrepare post = new RequestPrepare(Method.POST, "http://127.0.0.1:" + port + "/echo");
        // POST params travel as form fields, so the JSON text arrives as one unchanged value.
        post.setReqParam("request", "{\"idx\":0}");
        post.setReqHeader("token", "t1");
        JsonObject echo = send(post);
        assertEquals("POST", echo.get("method").getAsString());
        assertEquals("t1", echo.get("token").getAsString());
        assertEquals("{\"idx\":0}", echo.getAsJsonObject("params").get("request").getAsString());
    }

    @Test
    public void failedRequestGivesAFailedResult() {
        assertFalse(HttpWorker.getInstance().request(new RequestPrepare(Method.GET, "http://127.0.0.1:1/x")).isSuccess());
        // Port 1 is expected to have no listener, so the exception path sets code 0; the second
        // request reaches the stub server and still must not count as success.
        assertFalse(HttpWorker.getInstance().request(new RequestPrepare(Method.GET, "http://127.0.0.1:" + port + "/solr/spiderVideoIndex/select/")).isSuccess());
    }

    @Test
    public void transUrlDomainUsesHttpDnsThenTheCache() {
        DNSWorker dns = DNSWorker.getInstance();
        assertEquals("http://127.0.0.1:8080/a?b=1", dns.transUrlDomain("http://localhost:8080/a?b=1"));
        // Percent escapes, query and fragment pass through unchanged; only the host is rewritten.
        assertEquals("http://127.0.0.1/a%2Fb?q=x%26y%3D1%2B2#f", dns.transUrlDomain("http://localhost/a%2Fb?q=x%26y%3D1%2B2#f"));
        KeyValueProviderHelper store = new KeyValueProviderHelper();
        // The lookup was cached under the dns_ prefix that DNSCache uses.
        assertEquals("127.0.0.1", store.querySingleByKey("dns_localhost").value);

        store.put(new KeyValueItem("dns_localhost", "127.0.0.2"));
        // Once the stored entry changes, the rewrite follows it, so the cached IP is used.
        assertEquals("http://127.0.0.2/", dns.transUrlDomain("http://localhost/"));
    }

    @Test
    public void ipUrlsAndUnknownNamesKeepTheirHost() {
        DNSWorker dns = DNSWorker.getInstance();
        assertEquals("http://10.0.0.8:81/v?x=1", dns.transUrlDomain("http://10.0.0.8:81/v?x=1"));
        // A name that cannot be resolved leaves the URL unchanged, transDomain gives an empty
        // string, and nothing is cached.
        assertEquals("http://nowhere.invalid/v", dns.transUrlDomain("http://nowhere.invalid/v"));
        assertEquals("", dns.transDomain("nowhere.invalid"));
        assertTrue(new KeyValueProviderHelper().queryAll().isEmpty());
    }
}
