/*
 * Prefix and suffix tests compare one region through TextCore.matchesAt. replaceWith replaces
 * every occurrence by regex and quotes both the search text and the replacement, so neither is
 * read as pattern syntax.
 */
package text;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Prefix, suffix and case-aware replacing; the mask and marker end the calls as in TextCore. */
public final class TextMatching {
  private TextMatching() {
  }

  public static boolean startsWith(String s, String prefix, boolean ignoreCase, int mask,
      Object marker) {
    return startsWithPlain(s, prefix, !TextCore.isDefault(mask, 1) && ignoreCase);
  }

  public static boolean startsWithPlain(String s, String prefix, boolean ignoreCase) {
    return TextCore.matchesAt(s, 0, prefix, ignoreCase);
  }

  public static boolean endsWith(String s, String suffix, boolean ignoreCase, int mask,
      Object marker) {
    // A suffix longer than s gives a negative index, which matchesAt answers with false.
    return TextCore.matchesAt(s, s.length() - suffix.length(), suffix,
        !TextCore.isDefault(mask, 1) && ignoreCase);
  }

  public static String replaceWith(String s, String old, String replacement, boolean ignoreCase,
      int mask, Object marker) {
    // UNICODE_CASE makes case-insensitive matching cover non-ASCII letters as well as ASCII ones.
    int flags = !TextCore.isDefault(mask, 2) && ignoreCase
        ? Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE : 0;
    return Pattern.compile(Pattern.quote(old), flags).matcher(s)
        .replaceAll(Matcher.quoteReplacement(replacement));
  }
}
