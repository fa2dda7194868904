/*
 * Static string helpers for searching, splitting, replacing, trimming, prefix and suffix tests,
 * number parsing and appending. Each one forwards its arguments unchanged to TextCore,
 * TextMatching, TextParsing or TextAppending and returns that result. The class keeps no state.
 * The trailing int mask and Object marker parameters are passed through without being read here,
 * so their meaning is set entirely by the callee.
 */
package text;

import java.io.IOException;
import java.util.List;

import kotlin.jvm.functions.Function1;

public final class StringsKt extends StringsBase {
  public static int lastIndexOf(CharSequence text, String str, int startIndex, boolean ignoreCase,
      int mask, Object marker) {
    return TextCore.lastIndexOf(text, str, startIndex, ignoreCase, mask, marker);
  }

  /**
   * The raw List return type gives the compiler no element type, so callers must cast the elements
   * themselves.
   */
  public static List split(CharSequence text, String[] delimiters, boolean ignoreCase, int limit,
      int mask, Object marker) {
    return TextCore.split(text, delimiters, ignoreCase, limit, mask, marker);
  }

  /**
   * The replace variants take the same arguments but each goes to a different TextCore method, so
   * swapping one for another changes which occurrences are replaced.
   */
  public static String replaceChar(String s, char c, String replacement, int mask, Object marker) {
    return TextCore.replaceChar(s, c, replacement, mask, marker);
  }

  public static String replaceString(String s, String old, String replacement, int mask,
      Object marker) {
    return TextCore.replaceString(s, old, replacement, mask, marker);
  }

  public static String replaceCharAll(String s, char c, String replacement, int mask,
      Object marker) {
    return TextCore.replaceCharAll(s, c, replacement, mask, marker);
  }

  public static String replaceLastChar(String s, char c, String replacement, int mask,
      Object marker) {
    return TextCore.replaceLastChar(s, c, replacement, mask, marker);
  }

  public static String replaceFirstString(String s, String old, String replacement, int mask,
      Object marker) {
    return TextCore.replaceFirstString(s, old, replacement, mask, marker);
  }

  /**
   * Returns a CharSequence, not a String, so callers that need a String must convert it.
   */
  public static CharSequence trim(CharSequence text) {
    return TextCore.trim(text);
  }

  /**
   * Any IOException thrown by the Appendable passes straight up to the caller.
   */
  public static <T> void appendElement(Appendable appendable, T element,
      Function1<? super T, ? extends CharSequence> transform) throws IOException {
    TextAppending.appendElement(appendable, element, transform);
  }

  /**
   * The boxed Integer can be null, so callers must check it before unboxing, or a
   * NullPointerException is thrown.
   */
  public static Integer toIntOrNull(String s) {
    return TextParsing.toIntOrNull(s);
  }

  public static Long toLongOrNull(String s) {
    return TextParsing.toLongOrNull(s);
  }

  public static boolean startsWith(String s, String prefix, boolean ignoreCase, int mask,
      Object marker) {
    return TextMatching.startsWith(s, prefix, ignoreCase, mask, marker);
  }

  /**
   * Unlike startsWith, it has no mask and marker parameters and is routed to a separate
   * TextMatching method.
   */
  public static boolean startsWithPlain(String s, String prefix, boolean ignoreCase) {
    return TextMatching.startsWithPlain(s, prefix, ignoreCase);
  }

  public static String replaceWith(String s, String old, String replacement, boolean ignoreCase,
      int mask, Object marker) {
    return TextMatching.replaceWith(s, old, replacement, ignoreCase, mask, marker);
  }

  public static boolean endsWith(String s, String suffix, boolean ignoreCase, int mask,
      Object marker) {
    return TextMatching.endsWith(s, suffix, ignoreCase, mask, marker);
  }

  /**
   * Takes CharSequence operands and goes to TextCore, unlike startsWith and endsWith, which take
   * Strings and go to TextMatching.
   */
  public static boolean contains(CharSequence text, CharSequence other, boolean ignoreCase,
      int mask, Object marker) {
    return TextCore.contains(text, other, ignoreCase, mask, marker);
  }

  public static int indexOfChar(CharSequence text, char c, int startIndex, boolean ignoreCase,
      int mask, Object marker) {
    return TextCore.indexOfChar(text, c, startIndex, ignoreCase, mask, marker);
  }

  public static int indexOfString(CharSequence text, String str, int startIndex,
      boolean ignoreCase, int mask, Object marker) {
    return TextCore.indexOfString(text, str, startIndex, ignoreCase, mask, marker);
  }
}
