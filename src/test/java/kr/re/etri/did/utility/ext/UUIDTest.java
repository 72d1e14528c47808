/*
 * Checks the form and uniqueness of the ids from generateId. It also checks that UUID.main prints
 * ten of them, once in this JVM and once in a child JVM with no network interfaces.
 */
package kr.re.etri.did.utility.ext;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Paths;
import java.util.Arrays;

import org.junit.jupiter.api.Test;

/**
 * Ids from UUID.
 */
class UUIDTest {

	@Test
	void idsAreDistinctSystemIdAndHexDigits() {
		String first = UUID.generateId("ML");
		String second = UUID.generateId("ML");
		assertNotEquals(first, second);
		// The prefix is kept as given and followed by hex digits, and two calls in a row give
		// different ids.
		assertTrue(first.matches("ML[0-9a-f]{36}"), first);
		String longer = UUID.generateId("SYSTEM");
		// With the six-letter prefix the id is 40 long, 6 plus 34 digits, while ML gives 2 plus
		// 36, 38 in all.
		assertEquals(40, longer.length());
		assertTrue(longer.matches("SYSTEM[0-9a-f]{34}"), longer);
	}

	@Test
	void mainPrintsTenIds() throws Exception {
		UUID.generateId("ML");
		PrintStream out = System.out;
		ByteArrayOutputStream captured = new ByteArrayOutputStream();
		System.setOut(new PrintStream(captured, true, "UTF-8"));
		try {
			UUID.main(new String[0]);
		} finally {
			System.setOut(out);
		}
		String[] lines = captured.toString("UTF-8").trim().split("\\R");
		assertEquals(10, lines.length);
		// Each line is an id and its length, 38; counting the distinct matches checks both the
		// form and that all ten ids differ.
		assertEquals(10, Arrays.stream(lines).filter(line -> line.matches("ML[0-9a-f]{36}: 38")).distinct().count());
	}

	@Test
	void mainRunsOnAHostWithNoHardwareAddress() throws Exception {
		// A network namespace of its own has no interface with a hardware address.
		assumeTrue(new ProcessBuilder("unshare", "-n", "true").start().waitFor() == 0);
		String java = Paths.get(System.getProperty("java.home"), "bin", "java").toString();
		// Only the directory or jar holding UUID is on the child's classpath.
		String classes = Paths.get(UUID.class.getProtectionDomain().getCodeSource().getLocation().toURI()).toString();
		Process main = new ProcessBuilder("unshare", "-n", java, "-cp", classes, UUID.class.getName()).start();
		String out = new String(main.getInputStream().readAllBytes(), "UTF-8");
		assertEquals(0, main.waitFor(), new String(main.getErrorStream().readAllBytes(), "UTF-8"));
		assertEquals(10, Arrays.stream(out.split("\\R")).filter(line -> line.matches("ML[0-9a-f]{36}: 38")).distinct().count(), out);
	}
}
