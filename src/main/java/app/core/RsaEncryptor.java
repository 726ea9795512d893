/*
 * Encrypts a UTF-8 string with an RSA public key given as Base64 X.509 data, using PKCS#1 v1.5
 * padding, and returns the ciphertext as Base64.
 */
package app.core;

import android.util.Base64;

import java.nio.charset.Charset;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public abstract class RsaEncryptor {

    public static String encryptWithPublicKey(  String rawText,  String publicKey) throws InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        byte[]      decoded     = Base64.decode(publicKey, Base64.DEFAULT);
        RSAPublicKey k          = (RSAPublicKey) KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(decoded));
        Cipher      cipher      = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, k);
        // PKCS#1 padding takes 11 bytes, so a 2048-bit key accepts at most 256 - 11 = 245 input
        // bytes; longer text makes doFinal throw.
        byte[]      encrypted   = cipher.doFinal(rawText.getBytes(Charset.forName("UTF-8")));

        // The DEFAULT flag wraps the output with line breaks, so the returned string contains
        // newline characters.
        return Base64.encodeToString(encrypted, Base64.DEFAULT);
    }
}
