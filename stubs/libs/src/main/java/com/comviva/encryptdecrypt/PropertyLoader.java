// Stands in for com.comviva.encryptdecrypt.PropertyLoader (Comviva vendor jar, not public): it read
// the vendor's MSISDN_ENCODE.properties, which this build does not have, so every property is
// absent (null). No key or value is made up.
package com.comviva.encryptdecrypt;

public final class PropertyLoader {

  private PropertyLoader() {
  }

  public static String getValueForProperty(String name) {
    return null;
  }
}
