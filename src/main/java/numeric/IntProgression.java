/*
 * Models an arithmetic run of ints that is walked lazily instead of being stored. isEmpty uses the
 * sign of step to decide whether first can reach last. The iterator keeps a long cursor, so a step
 * past Integer.MAX_VALUE or MIN_VALUE ends the iteration instead of wrapping around.
 */
package numeric;

import java.util.Iterator;
import java.util.NoSuchElementException;

/** The ints first, first + step, ... up to last; empty when step cannot reach last. */
public class IntProgression implements Iterable<Integer> {
  private final int first;
  private final int last;
  private final int step;

  public IntProgression(int first, int last, int step) {
    this.first = first;
    this.last = last;
    this.step = step;
  }

  public int getFirst() {
    return first;
  }

  public int getLast() {
    return last;
  }

  public int getStep() {
    return step;
  }

  public boolean isEmpty() {
    // With a positive step the run is empty only when first is past last; otherwise it is empty
    // when first is below last, e.g. 5 down to 1 with step -1 is not empty.
    return step > 0 ? first > last : first < last;
  }

  @Override
  public Iterator<Integer> iterator() {
    return new Iterator<Integer>() {
      // Held as a long so that next + step cannot wrap; e.g. first = last = Integer.MAX_VALUE with
      // step 1 yields one value and then stops.
      private long next = first;
      private boolean hasNext = !isEmpty();

      @Override
      public boolean hasNext() {
        return hasNext;
      }

      @Override
      public Integer next() {
        if (!hasNext) {
          throw new NoSuchElementException();
        }
        int value = (int) next;
        next += step;
        hasNext = step > 0 ? next <= last : next >= last;
        return value;
      }
    };
  }
}
