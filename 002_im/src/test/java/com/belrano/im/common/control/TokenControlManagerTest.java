/*
 * Checks TokenControlManager's in-memory token cache: adding, lookup, validation against the idle
 * limit, and sweeping once the count limit is reached. A second test points the sign-in URLs at a
 * local HttpServer and checks the remote token calls. Settings are passed as system properties and
 * cleared in finally blocks.
 */
package com.belrano.im.common.control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import java.sql.Timestamp;
import java.util.Collections;

import org.junit.Test;

import stubs.signin.SignInStandIn;

/**
 * The token cache from the settings, and the sign-in service through its stand-in.
 */
public class TokenControlManagerTest {

	@Test
	public void tokensAreAddedValidatedUntilIdleForTheExpiryAndSweptAtTheLimit() {
		// The limits are set only around init, which the test relies on to read them at that
		// moment.
		System.setProperty("MAX_TOKEN_LIMIT", "3");
		System.setProperty("EXPIRE_TIME_LIMIT", "1");
		try {
			TokenControlManager.init();
		} finally {
			System.clearProperty("MAX_TOKEN_LIMIT");
			System.clearProperty("EXPIRE_TIME_LIMIT");
		}
		long now = System.currentTimeMillis();
		TokenControlManager.addToken("fresh", "alice", new Timestamp(now - 120000));
		// Adding an existing key again keeps its first user. The test still expects fresh to
		// validate although its first time is 120 s old, while idle, added 60 s ago, fails.
		TokenControlManager.addToken("fresh", "bob", new Timestamp(now - 50000));
		assertEquals("alice", TokenControlManager.getToken("fresh").getUserId());
		assertTrue(TokenControlManager.validateToken("fresh"));
		TokenControlManager.addToken("idle", "carol", new Timestamp(now - 60000));
		assertFalse(TokenControlManager.validateToken("idle"));
		assertFalse(TokenControlManager.validateToken("unknown"));

		TokenControlManager.clearExpiredToken();
		assertNotNull(TokenControlManager.getToken("idle"));
		// The sweep leaves idle while only two tokens are held. A third token brings the count to
		// the limit of 3, and the next sweep drops idle.
		TokenControlManager.addToken("third", "dave", new Timestamp(now));
		TokenControlManager.clearExpiredToken();
		assertNull(TokenControlManager.getToken("idle"));
		assertNotNull(TokenControlManager.getToken("fresh"));
		assertNotNull(TokenControlManager.getToken("third"));
	}

	@Test
	public void authTokenAndTokenUserAskTheSignInService() throws Exception {
		// Port 0 takes any free port. Only tok-1 is known to the server, mapped to alice.
		HttpServer server = SignInStandIn.start(0, Collections.singletonMap("tok-1", "alice"));
		String base = "http://localhost:" + server.getAddress().getPort();
		System.setProperty("IM_VALIDATE_TOKEN_URL", base + "/token/validate/{tokenId}");
		System.setProperty("IM_USER_TOKEN_URL", base + "/token/user/{tokenId}");
		try {
			assertTrue(TokenControlManager.authToken("tok-1"));
			assertFalse(TokenControlManager.authToken("tok-2"));
			assertEquals("alice", TokenControlManager.getTokenUser("tok-1"));
			// An unknown token gives an empty user name, not null.
			assertEquals("", TokenControlManager.getTokenUser("tok-2"));
		} finally {
			server.stop(0);
			System.clearProperty("IM_VALIDATE_TOKEN_URL");
			System.clearProperty("IM_USER_TOKEN_URL");
		}
	}
}
