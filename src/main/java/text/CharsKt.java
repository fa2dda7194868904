/*
 * Static digitValue helper that forwards to the inherited CharsBase method.
 */
package text;

public final class CharsKt extends CharsBase {
  public static int digitValue(char c) {
    return CharsBase.digitValue(c);
  }
}
