/*
 * Gives a char's decimal digit value, or -1 when the char is not a digit.
 */
package text;

public class CharsBase {
  public static int digitValue(char c) {
    return Character.digit(c, 10);
  }
}
