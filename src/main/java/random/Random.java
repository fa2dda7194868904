package random;

import java.util.SplittableRandom;

/** A seeded generator: the same seed draws the same values. */
public final class Random {
  private final SplittableRandom source;

  public Random(long seed) {
    source = new SplittableRandom(seed);
  }

  /** A value in 0 until bound. */
  public long nextLong(long bound) {
    return source.nextLong(bound);
  }
}
