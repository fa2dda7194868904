/*
 * Adapts a Sequence to an Iterable so that toList can copy its elements into an ArrayList in
 * iteration order.
 */
package sequences;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SequencesBase {
  @SuppressWarnings("unchecked")
  public static <T> Iterable<T> asIterable(Sequence<? extends T> sequence) {
    return () -> (Iterator<T>) sequence.iterator();
  }

  public static <T> List<T> toList(Sequence<? extends T> sequence) {
    List<T> list = new ArrayList<>();
    asIterable(sequence).forEach(list::add);
    return list;
  }
}
