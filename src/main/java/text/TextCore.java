/*
 * Searching, splitting, replacing and trimming of strings. Every search and split position is
 * tested through matchesAt, and each method first turns the mask bits into the defaulted values
 * before it loops. Single replacements find one index and splice the text in with replaceAt;
 * replace-all calls go to String.replace.
 */
package text;

import java.util.ArrayList;
import java.util.List;

/**
 * The string functions behind StringsKt. The int and Object that end most of them are the
 * default-argument mask and marker of the Kotlin call form: bit 1<<k set means that the k-th argument
 * after the receiver takes its default. The marker is unused.
 */
public final class TextCore {
  private TextCore() {
  }

  /**
   * Tests bit k of mask; e.g. mask 6 marks arguments 1 and 2 as defaulted.
   */
  static boolean isDefault(int mask, int k) {
    return (mask & (1 << k)) != 0;
  }

  static boolean matchesAt(CharSequence text, int index, String part, boolean ignoreCase) {
    // String.regionMatches returns false instead of throwing for a negative index or a part that
    // runs past the end; the search loops and endsWith rely on that.
    return text.toString().regionMatches(ignoreCase, index, part, 0, part.length());
  }

  public static int lastIndexOf(CharSequence text, String str, int startIndex, boolean ignoreCase,
      int mask, Object marker) {
    if (isDefault(mask, 1)) {
      startIndex = text.length() - 1;
    }
    boolean ignore = !isDefault(mask, 2) && ignoreCase;
    // Begins at the last index where str still fits; e.g. a text of length 10, a str of length 3
    // and the default start 9 begin at 7, and a str longer than the text gives -1.
    for (int i = Math.min(startIndex, text.length() - str.length()); i >= 0; i--) {
      if (matchesAt(text, i, str, ignore)) {
        return i;
      }
    }
    return -1;
  }

  public static int indexOfString(CharSequence text, String str, int startIndex, boolean ignoreCase,
      int mask, Object marker) {
    // A negative startIndex acts as 0; the loop ends at the last index where str still fits.
    int from = isDefault(mask, 1) ? 0 : Math.max(startIndex, 0);
    boolean ignore = !isDefault(mask, 2) && ignoreCase;
    for (int i = from; i <= text.length() - str.length(); i++) {
      if (matchesAt(text, i, str, ignore)) {
        return i;
      }
    }
    return -1;
  }

  public static int indexOfChar(CharSequence text, char c, int startIndex, boolean ignoreCase,
      int mask, Object marker) {
    return indexOfString(text, String.valueOf(c), startIndex, ignoreCase, mask, marker);
  }

  public static boolean contains(CharSequence text, CharSequence other, boolean ignoreCase, int mask,
      Object marker) {
    // Mask 0 makes indexOfString take start 0 and this ignore flag, which already applies
    // contains' own default bit 1.
    return indexOfString(text, other.toString(), 0, !isDefault(mask, 1) && ignoreCase, 0, marker) >= 0;
  }

  /** The parts between delimiters; at each position the first delimiter that matches is taken. */
  public static List<String> split(CharSequence text, String[] delimiters, boolean ignoreCase,
      int limit, int mask, Object marker) {
    boolean ignore = !isDefault(mask, 1) && ignoreCase;
    int maxParts = isDefault(mask, 2) ? 0 : limit;
    List<String> parts = new ArrayList<>();
    int start = 0;
    // i reaches text.length so that an empty delimiter can match at the end; a cap stops cutting
    // at maxParts - 1 parts, e.g. limit 2 splits "a,b,c" on "," into "a" and "b,c".
    for (int i = 0; i <= text.length() && (maxParts <= 0 || parts.size() < maxParts - 1); i++) {
      for (String delimiter : delimiters) {
        if (matchesAt(text, i, delimiter, ignore)) {
          parts.add(text.subSequence(start, i).toString());
          start = i + delimiter.length();
          // Together with the loop's i++, this lands just past the delimiter; an empty delimiter
          // still advances by one.
          i += Math.max(delimiter.length(), 1) - 1;
          break;
        }
      }
    }
    // The rest after the last cut is always the final part, so text with no delimiter gives one
    // part.
    parts.add(text.subSequence(start, text.length()).toString());
    return parts;
  }

  public static String replaceChar(String s, char c, String replacement, int mask, Object marker) {
    return replaceFirstString(s, String.valueOf(c), replacement, mask, marker);
  }

  public static String replaceCharAll(String s, char c, String replacement, int mask,
      Object marker) {
    return s.replace(String.valueOf(c), replacement);
  }

  public static String replaceLastChar(String s, char c, String replacement, int mask,
      Object marker) {
    return replaceAt(s, s.lastIndexOf(c), 1, replacement);
  }

  public static String replaceFirstString(String s, String old, String replacement, int mask,
      Object marker) {
    return replaceAt(s, s.indexOf(old), old.length(), replacement);
  }

  public static String replaceString(String s, String old, String replacement, int mask,
      Object marker) {
    return s.replace(old, replacement);
  }

  private static String replaceAt(String s, int index, int length, String replacement) {
    // A negative index, as indexOf gives when old is absent, returns s unchanged.
    return index < 0 ? s : s.substring(0, index) + replacement + s.substring(index + length);
  }

  public static CharSequence trim(CharSequence text) {
    int start = 0;
    int end = text.length();
    while (start < end && isWhitespace(text.charAt(start))) {
      start++;
    }
    while (end > start && isWhitespace(text.charAt(end - 1))) {
      end--;
    }
    return text.subSequence(start, end);
  }

  private static boolean isWhitespace(char c) {
    // Adds the Unicode space characters, so a no-break space is trimmed even though isWhitespace
    // excludes it.
    return Character.isWhitespace(c) || Character.isSpaceChar(c);
  }
}
