/*
 * Static helpers that wrap an iterator as a Sequence, view a Sequence as an Iterable, and collect
 * a Sequence into a List. They delegate to SequenceBuilder and SequencesBase.
 */
package sequences;

import java.util.Iterator;
import java.util.List;

public final class SequencesKt extends SequencesBase {
  public static <T> Sequence<T> sequenceOf(Iterator<? extends T> iterator) {
    return SequenceBuilder.fromIterator(iterator);
  }

  public static <T> Iterable<T> asIterable(Sequence<? extends T> sequence) {
    return SequencesBase.asIterable(sequence);
  }

  public static <T> List<T> toList(Sequence<? extends T> sequence) {
    return SequencesBase.toList(sequence);
  }
}
