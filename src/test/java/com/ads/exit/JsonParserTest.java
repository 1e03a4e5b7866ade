/*
 * Checks fetchJson against a real HTTP server on the loopback address that serves a small
 * Applications array, reading back the first ap_link. It then passes a string that is not a URL
 * and still expects a JSON object with one application.
 */
package com.ads.exit;

import static org.junit.Assert.assertEquals;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JsonParserTest {

	@Test
	public void servedJsonComesBackAndABadUrlReturns() throws Exception {
		// Port 0 asks the system for any free port, and the port actually bound is read back
		// through getAddress when the URL is built.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/feed", exchange -> {
			byte[] body = "{\"Applications\":\n[{\"ap_link\":\"market://details?id=a\",\"ap_icon\":\"icon\"}]}"
					.getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		try {
			JSONObject json = new JsonParser().fetchJson("http://127.0.0.1:" + server.getAddress().getPort() + "/feed");
			assertEquals("market://details?id=a",
					json.getJSONArray("Applications").getJSONObject(0).getString("ap_link"));
		} finally {
			server.stop(0);
		}
		// Not a URL: nothing is read, nothing thrown, and the last parsed JSON comes back.
		JSONObject again = new JsonParser().fetchJson("not a url");
		assertEquals(1, again.getJSONArray("Applications").length());
	}
}
