package sequences;

import java.util.Iterator;

public final class SequenceBuilder {
  private SequenceBuilder() {
  }

  /** A sequence over the iterator's elements: one pass, as the iterator allows. */
  @SuppressWarnings("unchecked")
  public static <T> Sequence<T> fromIterator(Iterator<? extends T> iterator) {
    return () -> (Iterator<T>) iterator;
  }
}
