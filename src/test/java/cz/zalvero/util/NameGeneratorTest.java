/*
 * Checks that the number in a file name is incremented, growing from 9 to 10, and that a name
 * without digits gets a 1 appended.
 */
package cz.zalvero.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class NameGeneratorTest {

	@Test
	public void fixedNamesCarryIntoANewDigitOrGetOne() {
		assertEquals("a2b", NameGenerator.nextFileNameFixed("a1b"));
		assertEquals("a10b", NameGenerator.nextFileNameFixed("a9b"));
		assertEquals("abc1", NameGenerator.nextFileNameFixed("abc"));
	}
}
