/*
 * Tests the StringsKt search, split, replace, match, trim, parse and append helpers. The helpers
 * that take defaults are called with every argument, followed by a default mask and a trailing
 * null. Where a mask bit is set, the argument given in that slot is ignored and its default is
 * used instead, which is how the cases with 0b010, 0b100 or 0b110 get different results.
 */
package text;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.util.Arrays;

import org.junit.Test;

public class StringsKtTest {
  // the default-argument mask: bit 1<<k set means the k-th argument after the receiver is defaulted
  private static final int NONE = 0;

  @Test
  public void indexFamily() {
    // "-b" occurs at 1 and 4 in "a-b--b"; starting at 2 finds 4.
    assertEquals(4, StringsKt.indexOfString("a-b--b", "-b", 2, false, NONE, null));
    // Mask 0b010 defaults the start index, so 9 is ignored and the case-blind search from 0 finds
    // "-b" at 1.
    assertEquals(1, StringsKt.indexOfString("a-b--b", "-B", 9, true, 0b010, null));
    assertEquals(2, StringsKt.indexOfString("aXx", "x", 0, false, NONE, null));
    assertEquals(1, StringsKt.indexOfChar("aXx", 'x', 0, true, NONE, null));
    assertEquals(-1, StringsKt.indexOfChar("aXx", 'y', 0, true, NONE, null));
    // A start index equal to the length leaves nothing to search, so -1.
    assertEquals(-1, StringsKt.indexOfString("abc", "c", 3, false, NONE, null));

    // A start of 9 is past the end, and the search backward still finds the last "-" at 4; from 2
    // it finds the one at 1.
    assertEquals(4, StringsKt.lastIndexOf("a-b--b", "-", 9, false, NONE, null));
    assertEquals(1, StringsKt.lastIndexOf("a-b--b", "-", 2, false, NONE, null));
    // 0b010 defaults only the start, to the end, so case-blind "-b" matches "-B" at 4; 0b110 also
    // defaults ignoreCase to false, leaving the exact "-b" at 1.
    assertEquals(4, StringsKt.lastIndexOf("a-b--B", "-b", 0, true, 0b010, null));
    assertEquals(1, StringsKt.lastIndexOf("a-b--B", "-b", 0, true, 0b110, null));
    assertEquals(-1, StringsKt.lastIndexOf("a-b", "-", 0, false, NONE, null));

    assertTrue(StringsKt.contains("Hello", "LL", true, NONE, null));
    // Mask 0b10 defaults ignoreCase to false, so "LL" no longer matches "ll".
    assertFalse(StringsKt.contains("Hello", "LL", true, 0b10, null));
  }

  @Test
  public void split() {
    // The adjacent ";" and "," give an empty part between "b" and "c".
    assertEquals(Arrays.asList("a", "b", "", "c"),
        StringsKt.split("a,b;,c", new String[] {",", ";"}, false, 0, NONE, null));
    // Limit 2 stops after one split, so the rest "b;c" stays whole; the match on "X" works because
    // ignoreCase is true.
    assertEquals(Arrays.asList("a", "b;c"),
        StringsKt.split("aXb;c", new String[] {"x", ";"}, true, 2, NONE, null));
    // Mask 0b100 defaults the limit, so 2 is ignored and every "<>" splits.
    assertEquals(Arrays.asList("a", "b", "c"),
        StringsKt.split("a<>b<>c", new String[] {"<>", "<"}, false, 2, 0b100, null));
    // At each position the first delimiter in array order wins, so "<" matches before "<>" can and
    // leaves ">" on the following parts.
    assertEquals(Arrays.asList("a", ">b", ">c"),
        StringsKt.split("a<>b<>c", new String[] {"<", "<>"}, false, 0, NONE, null));
    // 0b010 defaults ignoreCase to false, so "x" doesn't match "X" and nothing splits.
    assertEquals(Arrays.asList("aXb"), StringsKt.split("aXb", new String[] {"x"}, true, 0, 0b010, null));
  }

  @Test
  public void replaceFamily() {
    // replaceChar changes only the first '.', replaceCharAll every one, replaceLastChar only the
    // last; an absent char leaves the text unchanged.
    assertEquals("a--b.c", StringsKt.replaceChar("a.b.c", '.', "--", NONE, null));
    assertEquals("a--b--c", StringsKt.replaceCharAll("a.b.c", '.', "--", NONE, null));
    assertEquals("a.b--c", StringsKt.replaceLastChar("a.b.c", '.', "--", NONE, null));
    assertEquals("abc", StringsKt.replaceLastChar("abc", '.', "--", NONE, null));
    assertEquals("x-ab-ab", StringsKt.replaceFirstString("ab-ab-ab", "ab", "x", NONE, null));
    assertEquals("x-x-x", StringsKt.replaceString("ab-ab-ab", "ab", "x", NONE, null));
    assertEquals("$-$-$", StringsKt.replaceWith("Ab-ab-aB", "ab", "$", true, NONE, null));
    // 0b100 defaults ignoreCase to false, so only the exact "ab" is replaced.
    assertEquals("Ab-$-aB", StringsKt.replaceWith("Ab-ab-aB", "ab", "$", true, 0b100, null));
  }

  @Test
  public void matchingAndTrimming() {
    assertTrue(StringsKt.startsWith("Kotlin", "ko", true, NONE, null));
    // 0b10 defaults ignoreCase, so "ko" no longer matches "Ko".
    assertFalse(StringsKt.startsWith("Kotlin", "ko", true, 0b10, null));
    assertTrue(StringsKt.startsWithPlain("Kotlin", "Kot", false));
    assertFalse(StringsKt.startsWithPlain("Ko", "Kot", false));
    assertTrue(StringsKt.endsWith("Kotlin", "LIN", true, NONE, null));
    assertFalse(StringsKt.endsWith("in", "lin", false, NONE, null));

    // The no-break space U+00A0 is expected to be trimmed along with tab and newline; an all-space
    // string trims to empty.
    assertEquals("a b", StringsKt.trim("\t a b\u00a0\n").toString());
    assertEquals("", StringsKt.trim("  ").toString());
  }

  @Test
  public void parsing() {
    assertEquals(Integer.valueOf(-42), StringsKt.toIntOrNull("-42"));
    assertEquals(Integer.valueOf(7), StringsKt.toIntOrNull("+7"));
    // 2147483648 is one past Integer.MAX_VALUE, so it gives null as an int but parses as a long;
    // one past Long.MAX_VALUE gives null again.
    assertNull(StringsKt.toIntOrNull("2147483648"));
    assertNull(StringsKt.toIntOrNull("4 2"));
    assertNull(StringsKt.toIntOrNull(""));
    assertEquals(Long.valueOf(2147483648L), StringsKt.toLongOrNull("2147483648"));
    assertNull(StringsKt.toLongOrNull("9223372036854775808"));
    assertNull(StringsKt.toLongOrNull("-"));

    assertEquals(7, CharsKt.digitValue('7'));
    // Only decimal digits have a value; 'a' gives -1.
    assertEquals(-1, CharsKt.digitValue('a'));
  }

  @Test
  public void appendElement() throws IOException {
    StringBuilder out = new StringBuilder();
    // 12 goes through the transform as "#12", "ab" is appended as is, 'c' as a char and 3.5 by its
    // string form.
    StringsKt.appendElement(out, 12, n -> "#" + n);
    StringsKt.appendElement(out, "ab", null);
    StringsKt.appendElement(out, 'c', null);
    StringsKt.appendElement(out, 3.5, null);
    assertEquals("#12abc3.5", out.toString());
  }
}
