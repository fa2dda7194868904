/*
 * Static integer helpers for picking the larger or smaller of two values, clamping, building
 * ranges and progressions, and drawing a random value from a progression. Each method passes its
 * arguments unchanged to the same-named method of NumericBase and returns that result.
 */
package numeric;

import random.Random;

public final class NumericKt extends NumericBase {
  public static int maxInt(int a, int b) {
    return NumericBase.maxInt(a, b);
  }

  public static long maxLong(long a, long b) {
    return NumericBase.maxLong(a, b);
  }

  public static int minInt(int a, int b) {
    return NumericBase.minInt(a, b);
  }

  public static long minLong(long a, long b) {
    return NumericBase.minLong(a, b);
  }

  public static int coerceIn(int value, int min, int max) {
    return NumericBase.coerceIn(value, min, max);
  }

  public static IntRange intRangeTo(int from, int to) {
    return NumericBase.intRangeTo(from, to);
  }

  /**
   * The caller's Random instance supplies the randomness, so a seeded Random gives repeatable
   * results.
   */
  public static int nextIntIn(IntProgression progression, Random random) {
    return NumericBase.nextIntIn(progression, random);
  }

  public static IntProgression intDownTo(int from, int to) {
    return NumericBase.intDownTo(from, to);
  }
}
