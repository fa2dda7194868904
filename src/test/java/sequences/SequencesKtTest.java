/*
 * Checks that a sequence built over an iterator can be walked only once: a second read through
 * toList is expected to find the iterator spent and return an empty list.
 */
package sequences;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

public class SequencesKtTest {

  @Test
  public void sequenceOverAnIteratorIsOnePass() {
    Sequence<String> sequence = SequencesKt.sequenceOf(Arrays.asList("a", "b").iterator());
    List<String> seen = new ArrayList<>();
    for (String s : SequencesKt.asIterable(sequence)) {
      seen.add(s);
    }
    assertEquals(Arrays.asList("a", "b"), seen);
    assertEquals(Collections.emptyList(), SequencesKt.toList(sequence));

    assertEquals(Arrays.asList(1, 2, 3),
        SequencesKt.toList(SequencesKt.sequenceOf(Arrays.asList(1, 2, 3).iterator())));
  }
}
