package text;

import java.io.IOException;

import kotlin.jvm.functions.Function1;

public final class TextAppending {
  private TextAppending() {
  }

  /** Appends transform(element) when given; else a CharSequence as is, a Character as a char, else toString. */
  public static <T> void appendElement(Appendable appendable, T element,
      Function1<? super T, ? extends CharSequence> transform) throws IOException {
    if (transform != null) {
      appendable.append(transform.invoke(element));
    } else if (element instanceof CharSequence) {
      appendable.append((CharSequence) element);
    } else if (element instanceof Character) {
      appendable.append((Character) element);
    } else {
      appendable.append(String.valueOf(element));
    }
  }
}
