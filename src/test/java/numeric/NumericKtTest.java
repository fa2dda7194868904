/*
 * Tests the integer helpers in NumericKt: min, max and clamping on ints and longs, ascending and
 * descending ranges, and drawing a random member of a progression with a seeded Random. Ranges are
 * read out into lists so they can be compared with literal expected values.
 */
package numeric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Set;

import org.junit.Test;

import random.Random;

public class NumericKtTest {

  /**
   * Reads a progression out through its forEach into a list, in iteration order, so an empty
   * progression gives an empty list.
   */
  private static List<Integer> values(IntProgression progression) {
    List<Integer> values = new ArrayList<>();
    progression.forEach(values::add);
    return values;
  }

  @Test
  public void minMaxAndCoerce() {
    assertEquals(3, NumericKt.maxInt(-2, 3));
    assertEquals(-2, NumericKt.minInt(-2, 3));
    assertEquals(5_000_000_000L, NumericKt.maxLong(5_000_000_000L, 1));
    assertEquals(1, NumericKt.minLong(5_000_000_000L, 1));

    assertEquals(5, NumericKt.coerceIn(7, 1, 5));
    assertEquals(1, NumericKt.coerceIn(-7, 1, 5));
    assertEquals(3, NumericKt.coerceIn(3, 1, 5));
    // Bounds given in the wrong order, with a minimum of 5 above a maximum of 1, are expected to
    // throw rather than clamp.
    assertThrows(IllegalArgumentException.class, () -> NumericKt.coerceIn(3, 5, 1));
  }

  @Test
  public void ranges() {
    assertEquals(Arrays.asList(2, 3, 4), values(NumericKt.intRangeTo(2, 4)));
    // intRangeTo with its start above its end is expected to be empty, not to count down; counting
    // down needs intDownTo.
    assertEquals(Collections.emptyList(), values(NumericKt.intRangeTo(4, 2)));
    assertEquals(Arrays.asList(4, 3, 2), values(NumericKt.intDownTo(4, 2)));
    assertEquals(Collections.emptyList(), values(NumericKt.intDownTo(2, 4)));
    // The range must stop at Integer.MAX_VALUE: exactly two elements are expected, so stepping
    // past the last value must not wrap around and go on.
    assertEquals(Arrays.asList(Integer.MAX_VALUE - 1, Integer.MAX_VALUE),
        values(NumericKt.intRangeTo(Integer.MAX_VALUE - 1, Integer.MAX_VALUE)));
    // Step 3 from 1 toward 8 gives 1, 4, 7; the next value, 10, lies past 8 and is left out.
    assertEquals(Arrays.asList(1, 4, 7), values(new IntProgression(1, 8, 3)));
  }

  @Test
  public void randomValueComesFromTheProgression() {
    Set<Integer> drawn = new HashSet<>();
    Random random = new Random(42);
    // In 200 draws from the five values 6 down to 2, each is expected at least once and nothing
    // else; seed 42 makes the outcome repeatable.
    for (int i = 0; i < 200; i++) {
      drawn.add(NumericKt.nextIntIn(NumericKt.intDownTo(6, 2), random));
    }
    assertEquals(new HashSet<>(Arrays.asList(2, 3, 4, 5, 6)), drawn);

    assertEquals(NumericKt.nextIntIn(NumericKt.intRangeTo(0, 1000), new Random(7)),
        NumericKt.nextIntIn(NumericKt.intRangeTo(0, 1000), new Random(7)));
    // The range 1 to 0 is empty and has nothing to draw, so NoSuchElementException is expected.
    assertThrows(NoSuchElementException.class,
        () -> NumericKt.nextIntIn(NumericKt.intRangeTo(1, 0), new Random(1)));
  }
}
