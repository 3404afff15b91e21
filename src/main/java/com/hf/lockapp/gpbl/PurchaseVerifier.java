/*
 * Checks that a string of data carries a valid RSA signature made with the key held in a Base64
 * constant. verifyPurchase rejects empty input, decodes the constant into a PublicKey with
 * decodePublicKey, and then hands the key, the data and the Base64 signature to verifySignature,
 * which checks them with SHA1withRSA. Decoding and verifying failures are logged and reported as
 * false. A missing algorithm is the one failure thrown, as a RuntimeException.
 */
package com.hf.lockapp.gpbl;

import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

class PurchaseVerifier {

    // Generates a PublicKey instance from a string containing the
    // Base64-encoded public key.
    private static PublicKey decodePublicKey(String encodedPublicKey) throws IOException {
        PublicKey key = null;
        try {
            byte[] decodedKey = Base64.decode(encodedPublicKey, android.util.Base64.DEFAULT);
            KeyFactory keyFactory = KeyFactory.getInstance(KEY_FACTORY_ALGORITHM);
            key = keyFactory.generatePublic(new X509EncodedKeySpec(decodedKey));
        } catch (NoSuchAlgorithmException e) {
            // A missing RSA KeyFactory is rethrown unchecked. A malformed key instead becomes an
            // IOException, which verifyPurchase turns into false.
            throw new RuntimeException(e);
        } catch (InvalidKeySpecException e) {
            String msg = "Invalid key specification: " + e;
            Log.w(TAG, msg);
            throw new IOException(msg);
        }

        return key;
    }

    private static final String KEY_FACTORY_ALGORITHM = "RSA";

    private static final String SIGNATURE_ALGORITHM = "SHA1withRSA";

    private static final String TAG = "IABUtil/Security";

    /**
     * The X.509-encoded key that decodePublicKey parses again on every verifyPurchase call.
     */
    private static final String BASE64_PUBLIC_KEY = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAtxKmQ7iu0fh2dX7JDUKLuo5nnWr+sjYjuaBgBuBHme8pcX4+rDt1iLFjRAp9eoVjbaUjk83HvRfKDCECMubQLwCY3Gz6ROtwOmpkUeUS2zanam9k7tyDSaHHY/TPXqYlYqKNRrE0ISiRXH5vKl9xNUZ/6kElQyElX0ie1NNrEkU6A9M4lPNlVSKoA0Y+zXBJtTwszAjAza8aCn5QEobplGCqmT+haKaayxXrivFgrhAqJ+YucCS/a8G3O/i0SFlm8Nx/kG9cQf58TrUdOMCIeNWE6HENWlO9XUPirt9SHJSlWJXSj6IRZH0Td+LBmziSsKF+vSnl1flP+qlcGGQpbwIDAQAB";

    /**
     * Returns a boxed Boolean, which verifyPurchase unboxes into its primitive result.
     */
    private static Boolean verifySignature(PublicKey publicKey, String signedData, String signature) {

        // Convert the signature from a Base64 encoding to a byte array.
        byte[] sigBytes;
        try {
            // A signature that isn't valid Base64 yields false here rather than an exception.
            sigBytes = Base64.decode(signature, android.util.Base64.DEFAULT);
        } catch (IllegalArgumentException e) {
            Log.w(TAG, "Base64 decoding failed.");
            return false;
        }

        Signature signatureAlgorithm;
        try {
            // Rerun the signature through the same algorithm using the public key and
            // see if it matches.
            signatureAlgorithm = Signature.getInstance(SIGNATURE_ALGORITHM);
            signatureAlgorithm.initVerify(publicKey);
            // getBytes() uses the platform default charset, which is UTF-8 on Android, so these
            // bytes must match the bytes that were signed.
            signatureAlgorithm.update(signedData.getBytes());
            if (!signatureAlgorithm.verify(sigBytes)) {
                Log.w(TAG, "Signature verification failed...");
                return false;
            }
            return true;
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        } catch (InvalidKeyException e) {
            // Key and signature exceptions are only logged and fall through to the final return of
            // false.
            Log.e(TAG, "Invalid key specification.");
        } catch (SignatureException e) {
            Log.e(TAG, "Signature exception.");
        }
        return false;

    }

    public static boolean verifyPurchase(String signedData, String signature) {
        // TextUtils.isEmpty treats null as empty, so missing data or a missing signature fails at
        // once, before any key is decoded.
        if (TextUtils.isEmpty(signedData) || TextUtils.isEmpty(BASE64_PUBLIC_KEY)
                || TextUtils.isEmpty(signature)) {
            Log.w(TAG, "Purchase verification failed: missing data.");
            return false;
        }
        try {
            PublicKey key = decodePublicKey(BASE64_PUBLIC_KEY);
            return verifySignature(key, signedData, signature);
        } catch (IOException e) {
            Log.e(TAG, "Error generating PublicKey from encoded key: " + e.getMessage());
            return false;
        }
    }
}
