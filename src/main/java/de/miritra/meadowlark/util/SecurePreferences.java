/*
 * Encrypts each value before storing it in a private SharedPreferences file and decrypts it on
 * read; entry names go through the same cipher when encryptKeys is set. Each stored string is the
 * Base64 of the IV followed by the ciphertext. Decrypting therefore needs only that text and the
 * key derived in the constructor.
 */
package de.miritra.meadowlark.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * SharedPreferences file whose values are stored AES-encrypted with a key made from the secret.
 * Values get a random IV each; key names, when encrypted, a fixed one so that they can be found
 * again.
 */
public class SecurePreferences {
    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";
    /**
     * AES works on 16-byte blocks, so CBC needs a 16-byte IV.
     */
    private static final int IV_LENGTH = 16;

    private final SharedPreferences preferences;
    private final SecretKeySpec secretKey;
    private final boolean encryptKeys;

    public SecurePreferences(Context context, String preferenceName, String secret, boolean encryptKeys) {
        this.preferences = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
        this.encryptKeys = encryptKeys;
        try {
            // SHA-256 turns a secret of any length into 32 bytes, which gives an AES-256 key. The
            // same secret always yields the same key.
            byte[] hash = MessageDigest.getInstance("SHA-256").digest(secret.getBytes(StandardCharsets.UTF_8));
            this.secretKey = new SecretKeySpec(hash, "AES");
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    public void put(String key, String value) {
        byte[] iv = new byte[IV_LENGTH];
        // A new random IV for each write means saving the same password twice stores different
        // text.
        new SecureRandom().nextBytes(iv);
        preferences.edit().putString(toKey(key), encrypt(value, iv)).commit();
    }

    public String getString(String key) {
        // A missing entry returns null without touching the cipher.
        String value = preferences.getString(toKey(key), null);
        return value == null ? null : decrypt(value);
    }

    private String toKey(String key) {
        // Encrypting names with the same IV every time makes the result deterministic. A later
        // getString therefore computes the same stored name and finds the entry.
        return encryptKeys ? encrypt(key, new byte[IV_LENGTH]) : key;
    }

    private String encrypt(String text, byte[] iv) {
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, secretKey, new IvParameterSpec(iv));
            byte[] encrypted = cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
            // For example, a four-character value pads to one 16-byte block, so result holds 32
            // bytes and its Base64 form is 44 characters.
            byte[] result = Arrays.copyOf(iv, IV_LENGTH + encrypted.length);
            System.arraycopy(encrypted, 0, result, IV_LENGTH, encrypted.length);
            return Base64.encodeToString(result, Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private String decrypt(String text) {
        try {
            byte[] data = Base64.decode(text, Base64.NO_WRAP);
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, secretKey, new IvParameterSpec(data, 0, IV_LENGTH));
            // Text stored under a different secret usually fails the padding check here, which
            // surfaces as an IllegalStateException.
            return new String(cipher.doFinal(data, IV_LENGTH, data.length - IV_LENGTH), StandardCharsets.UTF_8);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
