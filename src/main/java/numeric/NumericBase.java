/*
 * Static helpers for ints and longs: min and max wrappers, clamping, building ascending or
 * descending progressions, and drawing one value of a progression with a Random.
 */
package numeric;

import java.util.NoSuchElementException;

import random.Random;

public class NumericBase {
  public static int maxInt(int a, int b) {
    return Math.max(a, b);
  }

  public static long maxLong(long a, long b) {
    return Math.max(a, b);
  }

  public static int minInt(int a, int b) {
    return Math.min(a, b);
  }

  public static long minLong(long a, long b) {
    return Math.min(a, b);
  }

  /** The value held within min..max. */
  public static int coerceIn(int value, int min, int max) {
    if (max < min) {
      throw new IllegalArgumentException(
          "Cannot coerce value to an empty range: maximum " + max + " is less than minimum " + min + ".");
    }
    // Raises the value to min, then caps it at max, which works because min <= max was checked
    // above; e.g. 12 in 0..10 gives 10.
    return Math.min(Math.max(value, min), max);
  }

  public static IntRange intRangeTo(int from, int to) {
    return new IntRange(from, to);
  }

  public static IntProgression intDownTo(int from, int to) {
    return new IntProgression(from, to, -1);
  }

  /** One of the progression's values, drawn from random. */
  public static int nextIntIn(IntProgression progression, Random random) {
    if (progression.isEmpty()) {
      throw new NoSuchElementException("Cannot get random in empty range");
    }
    // Counts the values in long arithmetic, so a span such as Integer.MIN_VALUE..MAX_VALUE cannot
    // overflow; e.g. 1..9 step 3 gives 8/3 + 1 = 3 values (1, 4, 7).
    long count = ((long) progression.getLast() - progression.getFirst()) / progression.getStep() + 1;
    return (int) (progression.getFirst() + random.nextLong(count) * progression.getStep());
  }
}
