/*
 * The two methods invert each other to the second. The formatter writes the instant's UTC fields
 * with a literal Z, and parsing reads them back as a UTC local date-time.
 */
package kr.re.etri.did.utility.ext;

import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.Date;

/**
 * Date helpers for the DID messages: ISO-8601 UTC text to the second, e.g. 2020-01-31T09:30:00Z.
 */
public class DidUtility {

	private static final DateTimeFormatter UTC_FORMAT = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss'Z'");

	public static String getUTCTimeString(Date date) {
		// Milliseconds are dropped, so a time of 09:30:00.999 prints as 09:30:00Z and parses back
		// 999 ms earlier.
		return UTC_FORMAT.format(date.toInstant().atOffset(ZoneOffset.UTC));
	}

	/**
	 * Text in any other form throws DateTimeParseException.
	 */
	public static Date getDatefromUTCString(String utcString) {
		return Date.from(LocalDateTime.parse(utcString, UTC_FORMAT).toInstant(ZoneOffset.UTC));
	}
}
