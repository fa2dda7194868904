package text;

import java.io.IOException;
import java.util.List;

import kotlin.jvm.functions.Function1;

public final class StringsKt extends StringsBase {
  public static int lastIndexOf(CharSequence arg0, String arg1, int arg2, boolean arg3, int arg4,
      Object arg5) {
    return TextCore.lastIndexOf(arg0, arg1, arg2, arg3, arg4, arg5);
  }

  public static List split(CharSequence arg0, String[] arg1, boolean arg2, int arg3, int arg4,
      Object arg5) {
    return TextCore.split(arg0, arg1, arg2, arg3, arg4, arg5);
  }

  public static String replaceChar(String arg0, char arg1, String arg2, int arg3, Object arg4) {
    return TextCore.replaceChar(arg0, arg1, arg2, arg3, arg4);
  }

  public static String replaceString(String arg0, String arg1, String arg2, int arg3, Object arg4) {
    return TextCore.replaceString(arg0, arg1, arg2, arg3, arg4);
  }

  public static String replaceCharAll(String arg0, char arg1, String arg2, int arg3, Object arg4) {
    return TextCore.replaceCharAll(arg0, arg1, arg2, arg3, arg4);
  }

  public static String replaceLastChar(String arg0, char arg1, String arg2, int arg3, Object arg4) {
    return TextCore.replaceLastChar(arg0, arg1, arg2, arg3, arg4);
  }

  public static String replaceFirstString(String arg0, String arg1, String arg2, int arg3,
      Object arg4) {
    return TextCore.replaceFirstString(arg0, arg1, arg2, arg3, arg4);
  }

  public static CharSequence trim(CharSequence arg0) {
    return TextCore.trim(arg0);
  }

  public static <T> void appendElement(Appendable arg0, T arg1,
      Function1<? super T, ? extends CharSequence> arg2) throws IOException {
    TextAppending.appendElement(arg0, arg1, arg2);
  }

  public static Integer toIntOrNull(String arg0) {
    return TextParsing.toIntOrNull(arg0);
  }

  public static Long toLongOrNull(String arg0) {
    return TextParsing.toLongOrNull(arg0);
  }

  public static boolean startsWith(String arg0, String arg1, boolean arg2, int arg3,
      Object arg4) {
    return TextMatching.startsWith(arg0, arg1, arg2, arg3, arg4);
  }

  public static boolean startsWithPlain(String arg0, String arg1, boolean arg2) {
    return TextMatching.startsWithPlain(arg0, arg1, arg2);
  }

  public static String replaceWith(String arg0, String arg1, String arg2, boolean arg3, int arg4,
      Object arg5) {
    return TextMatching.replaceWith(arg0, arg1, arg2, arg3, arg4, arg5);
  }

  public static boolean endsWith(String arg0, String arg1, boolean arg2, int arg3, Object arg4) {
    return TextMatching.endsWith(arg0, arg1, arg2, arg3, arg4);
  }

  public static boolean contains(CharSequence arg0, CharSequence arg1, boolean arg2, int arg3,
      Object arg4) {
    return TextCore.contains(arg0, arg1, arg2, arg3, arg4);
  }

  public static int indexOfChar(CharSequence arg0, char arg1, int arg2, boolean arg3, int arg4,
      Object arg5) {
    return TextCore.indexOfChar(arg0, arg1, arg2, arg3, arg4, arg5);
  }

  public static int indexOfString(CharSequence arg0, String arg1, int arg2, boolean arg3, int arg4,
      Object arg5) {
    return TextCore.indexOfString(arg0, arg1, arg2, arg3, arg4, arg5);
  }
}
