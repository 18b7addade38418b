// Stands in for me.myatminsoe.mdetect.Rabbit (MDetect, not served by the registry): converts
// Myanmar text between Unicode and Zawgyi with icu4j's "my-Zawgyi" and "Zawgyi-my" transliterators.
package me.myatminsoe.mdetect;

import com.ibm.icu.text.Transliterator;

public final class Rabbit {

  private static Transliterator toZawgyi;
  private static Transliterator toUnicode;

  private Rabbit() {
  }

  public static synchronized String uni2zg(String unicode) {
    if (toZawgyi == null) {
      toZawgyi = Transliterator.getInstance("my-Zawgyi");
    }
    return toZawgyi.transliterate(unicode);
  }

  public static synchronized String zg2uni(String zawgyi) {
    if (toUnicode == null) {
      toUnicode = Transliterator.getInstance("Zawgyi-my");
    }
    return toUnicode.transliterate(zawgyi);
  }
}
