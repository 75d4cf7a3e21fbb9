/*
 * Checks helper utilities against fixed inputs. The id generators are checked by digit count, and
 * tokens by the pattern of their Base64-decoded text. Timestamps are checked in ISO-8601 UTC form,
 * and the hash against a fixed 64-hex-digit digest. Other checks cover the format helpers'
 * fallbacks on bad input and what IMUtil.empty treats as empty. Shared global state, the default
 * time zone and System.out, is swapped and restored in finally blocks.
 */
package com.belrano.im.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.belrano.im.common.image.util.IMFormatUtil;
import com.belrano.im.common.image.util.IMUtil;
import com.belrano.im.common.rest.client.HashingService;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.sql.Timestamp;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.TimeZone;
import java.util.Vector;

import org.json.JSONObject;
import org.junit.Test;

/**
 * Ids, times and hashes; the format helpers.
 */
public class HelperTest {

	@Test
	public void idsTimesAndHashes() throws Exception {
		// Only the lengths and the digits-only form are checked, not uniqueness.
		assertTrue(IMServiceUtil.generateUniqueId().matches("\\d{18}"));
		assertTrue(IMServiceUtil.generateImageUniqueId().matches("\\d{20}"));
		assertTrue(IMServiceUtil.generateDateTimeId().matches("\\d{12}"));
		Timestamp at = Timestamp.valueOf("2026-12-17 10:11:12");
		String token = new String(Base64.getDecoder().decode(IMServiceUtil.generateTokenId("alice", at)));
		// The decoded token is the user name, then the day, month, year, hour, minute and second
		// of the timestamp with no separators, then five letters or digits.
		assertTrue(token, token.matches("alice17122026101112[A-Za-z0-9]{5}"));

		String now = IMServiceUtil.getReqRespTimestamp();
		assertTrue(now, now.matches("\\d{4}-\\d\\d-\\d\\dT\\d\\d:\\d\\d:\\d\\d\\.\\d{3}Z"));
		// Parsing the formatted current time back must land within a minute of the clock, so the
		// two conversions agree.
		assertTrue(Math.abs(IMServiceUtil.getReqRespTimestamp(now).getTime() - System.currentTimeMillis()) < 60000);
		TimeZone zone = TimeZone.getDefault();
		// A non-UTC default zone shows that the trailing Z is read as UTC rather than local time;
		// the old zone is restored even if the assertion fails.
		TimeZone.setDefault(TimeZone.getTimeZone("Asia/Bangkok"));
		try {
			assertEquals(Instant.parse("2026-12-17T10:11:12.345Z").toEpochMilli(), IMServiceUtil.getTimestamp("2026-12-17T10:11:12.345Z").getTime());
		} finally {
			TimeZone.setDefault(zone);
		}

		assertEquals("ba7816bf8f01cfea414140de5dae2223b00361a396177a9cb410ff61f20015ad", HashingService.getHashValue("abc"));
	}

	@Test
	public void formatHelpers() {
		assertEquals(Integer.valueOf(12), IMFormatUtil.toInteger("12"));
		// An unparsable string gives 0 instead of an exception, unlike getInt further below.
		assertEquals(Integer.valueOf(0), IMFormatUtil.toInteger("twelve"));
		Timestamp at = Timestamp.valueOf("2026-12-17 10:11:12.345");
		// The round trip through toString must keep the milliseconds.
		assertEquals(at.getTime(), IMFormatUtil.TimeStampToDate(IMFormatUtil.toString(at)).getTime());
		assertNull(IMFormatUtil.TimeStampToDate("yesterday"));
		// Backslashes become slashes and the leading one is dropped; null gives an empty string.
		assertEquals("user/image", IMFormatUtil.httpPath("\\user\\image"));
		assertEquals("", IMFormatUtil.httpPath(null));
		assertTrue(IMFormatUtil.tokenNumber(6).matches("\\d{6}"));
		assertEquals("7", IMFormatUtil.getString(7));

		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// The autoflushing stream captures everything main prints; System.out is restored in
		// finally even if main throws.
		System.setOut(new PrintStream(printed, true));
		try {
			IMFormatUtil.main(new String[0]);
		} finally {
			System.setOut(out);
		}
		assertEquals("path >> \\user\\image" + System.lineSeparator() + "user/image" + System.lineSeparator(), printed.toString());

		JSONObject json = new JSONObject("{\"name\":\"scan\",\"pages\":3}");
		assertEquals("scan", JSONObjectUtil.getString(json, "name"));
		assertEquals(3, JSONObjectUtil.getInt(json, "pages"));
		assertNull(JSONObjectUtil.getString(json, "owner"));
		// A missing key gives null for strings, and a non-numeric value gives 0 for ints.
		assertEquals(0, JSONObjectUtil.getInt(json, "name"));
	}

	@Test
	public void blankAndBadInput() {
		// Blank and null give 0, but non-numeric text throws NumberFormatException.
		assertEquals(0, IMFormatUtil.getInt(" "));
		assertEquals(0, IMFormatUtil.getInt(null));
		assertEquals(4, IMFormatUtil.getInt("4"));
		try {
			IMFormatUtil.getInt("four");
			fail("bad number accepted");
		} catch (NumberFormatException expected) {
		}

		assertTrue(IMUtil.empty((Object) null));
		// The literal text "null", whitespace-only strings, empty collections and maps, and a zero
		// Integer all count as empty.
		assertTrue(IMUtil.empty((Object) "null"));
		assertTrue(IMUtil.empty((Object) "  "));
		assertFalse(IMUtil.empty((Object) "a"));
		assertTrue(IMUtil.empty((Object) new ArrayList<String>()));
		assertTrue(IMUtil.empty((Object) new Vector<String>()));
		assertTrue(IMUtil.empty((Object) new HashMap<String, String>()));
		assertTrue(IMUtil.empty((Object) new HashSet<String>()));
		assertTrue(IMUtil.empty((Object) Integer.valueOf(0)));
		assertFalse(IMUtil.empty((Object) Integer.valueOf(1)));
		assertFalse(IMUtil.empty((Object) new java.util.Date()));
		// Only the day/month/year hours:minutes:seconds form parses; an ISO date gives null.
		assertNotNull(IMUtil.stringToSqlDate("17/12/2026 10:11:12"));
		assertNull(IMUtil.stringToSqlDate("2026-12-17"));
	}
}
