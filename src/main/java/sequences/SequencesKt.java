package sequences;

import java.util.Iterator;
import java.util.List;

public final class SequencesKt extends SequencesBase {
  public static <T> Sequence<T> sequenceOf(Iterator<? extends T> arg0) {
    return SequenceBuilder.fromIterator(arg0);
  }

  public static <T> Iterable<T> asIterable(Sequence<? extends T> arg0) {
    return SequencesBase.asIterable(arg0);
  }

  public static <T> List<T> toList(Sequence<? extends T> arg0) {
    return SequencesBase.toList(arg0);
  }
}
