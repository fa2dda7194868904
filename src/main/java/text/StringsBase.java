/*
 * An empty public class in the text package, open to subclasses.
 */
package text;

public class StringsBase {
}
