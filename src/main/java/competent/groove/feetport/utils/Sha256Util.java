/*
 * Computes the SHA-256 digest of a string's UTF-8 bytes and returns it as a 64-character lowercase
 * hex string. INSTANCE and Companion each hold an instance, but sha256 is static and the class
 * keeps no state.
 */
package competent.groove.feetport.utils;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class Sha256Util {
    public static final Sha256Util INSTANCE;
    public static final Sha256Util Companion = new Sha256Util();
    private Sha256Util(){}
    public  static final String sha256(String data)  {
        try {
            /* MessageDigest instance for hashing using SHA256 */
            MessageDigest digest = MessageDigest.getInstance("SHA-256");

            /* digest() method called to calculate message digest of an input and return array of byte */
            Charset charset = Charset.forName("UTF-8");
            // A null data argument throws NullPointerException here, because it is not caught.
            byte[] hash = digest.digest(data.getBytes(charset));

            StringBuffer hexString = new StringBuffer();
            for (int i = 0; i < hash.length; ++i) {
                // Masking with 255 turns a signed byte into 0 to 255; for example -1 gives "ff",
                // and 10 gives "a", which then gets a leading zero to become "0a" so each byte
                // always fills two characters.
                String hex = Integer.toHexString(255 & hash[i]);
                if (hex.length() == 1) {
                    hexString.append('0');
                }

                hexString.append(hex);
            }

            String result = hexString.toString();
            return result;
        } catch (NoSuchAlgorithmException e) {
            // If SHA-256 is unavailable, the caller gets an empty string instead of an exception.
            e.printStackTrace();
            return "";
        }

    }
    static {
        INSTANCE=new Sha256Util();
    }


}
