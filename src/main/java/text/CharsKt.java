package text;

public final class CharsKt extends CharsBase {
  public static int digitValue(char arg0) {
    return CharsBase.digitValue(arg0);
  }
}
