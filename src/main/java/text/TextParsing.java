package text;

public final class TextParsing {
  private TextParsing() {
  }

  /** The decimal value, sign allowed, or null when s is no number or out of range. */
  public static Integer toIntOrNull(String s) {
    Long value = toLongOrNull(s);
    return value == null || value != value.intValue() ? null : value.intValue();
  }

  public static Long toLongOrNull(String s) {
    try {
      return Long.parseLong(s);
    } catch (NumberFormatException e) {
      return null;
    }
  }
}
