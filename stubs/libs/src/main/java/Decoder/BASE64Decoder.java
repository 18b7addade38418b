// Stands in for Decoder.BASE64Decoder (an old sun-style Base64 decoder jar, not public): hands the
// decoding on to java.util.Base64's MIME decoder (which, like the old one, skips line breaks).
package Decoder;

import java.io.IOException;
import java.util.Base64;

public class BASE64Decoder {

  public byte[] decodeBuffer(String text) throws IOException {
    try {
      return Base64.getMimeDecoder().decode(text);
    } catch (IllegalArgumentException e) {
      throw new IOException(e);
    }
  }
}
