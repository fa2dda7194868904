package numeric;

import random.Random;

public final class NumericKt extends NumericBase {
  public static int maxInt(int arg0, int arg1) {
    return NumericBase.maxInt(arg0, arg1);
  }

  public static long maxLong(long arg0, long arg1) {
    return NumericBase.maxLong(arg0, arg1);
  }

  public static int minInt(int arg0, int arg1) {
    return NumericBase.minInt(arg0, arg1);
  }

  public static long minLong(long arg0, long arg1) {
    return NumericBase.minLong(arg0, arg1);
  }

  public static int coerceIn(int arg0, int arg1, int arg2) {
    return NumericBase.coerceIn(arg0, arg1, arg2);
  }

  public static IntRange intRangeTo(int arg0, int arg1) {
    return NumericBase.intRangeTo(arg0, arg1);
  }

  public static int nextIntIn(IntProgression arg0, Random arg1) {
    return NumericBase.nextIntIn(arg0, arg1);
  }

  public static IntProgression intDownTo(int arg0, int arg1) {
    return NumericBase.intDownTo(arg0, arg1);
  }
}
