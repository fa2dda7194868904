package numeric;

/** The ints from start to endInclusive, step 1. */
public class IntRange extends IntProgression {
  public IntRange(int start, int endInclusive) {
    super(start, endInclusive, 1);
  }
}
