package com.pelridor.mahartv.utils;

import com.ibm.icu.text.Transliterator;

/**
 * Myanmar text conversion between Unicode and Zawgyi encodings.
 */
public class Rabbit {

    private static Transliterator uniToZawgyi;

    /**
     * Unicode Myanmar text rewritten in the Zawgyi encoding; other characters are left as they are.
     */
    public static synchronized String uni2zg(String input) {
        if (uniToZawgyi == null) {
            uniToZawgyi = Transliterator.getInstance("my-Zawgyi");
        }
        return uniToZawgyi.transliterate(input);
    }
}
