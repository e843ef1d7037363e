package device;

import android.os.SystemClock;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.UserNotAuthenticatedException;

import java.io.InputStream;
import java.io.OutputStream;
import java.security.AlgorithmParameters;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.KeyStoreSpi;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.Security;
import java.security.cert.Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Cipher;
import javax.crypto.CipherSpi;
import javax.crypto.KeyGeneratorSpi;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the device's key store (the platform's "AndroidKeyStore" provider, which Robolectric
 * lacks): a JCA provider of that name holding its AES keys in memory for the life of the process.
 * KeyGenerator "AES" makes a key under the alias of its KeyGenParameterSpec, KeyStore finds it, and
 * Cipher "AES/CBC/PKCS7Padding" uses it. A key that needs user authentication is refused
 * (UserNotAuthenticatedException) unless the device credential was confirmed within the key's
 * validity time; the host's side calls {@link #credentialConfirmed()} when the lock screen's
 * confirmation succeeds, as the device's keyguard tells its key store.
 */
public final class AndroidKeyStore extends Provider {

    private static final Map<String, StoredKey> KEYS = new ConcurrentHashMap<>();
    private static volatile long confirmedAt = -1;

    public AndroidKeyStore() {
        super("AndroidKeyStore", "1.0", "in-memory stand-in for the device key store");
        putService(new Service(this, "KeyStore", "AndroidKeyStore", Store.class.getName(), null, null));
        putService(new Service(this, "KeyGenerator", "AES", Generator.class.getName(), null, null));
        putService(new Service(this, "Cipher", "AES/CBC/PKCS7Padding", Aes.class.getName(), null, null));
    }

    /** Puts the key store first among the providers, once per process (again for another Robolectric sandbox's classes). */
    public static void install() {
        Provider installed = Security.getProvider("AndroidKeyStore");
        if (installed == null || installed.getClass() != AndroidKeyStore.class) {
            Security.removeProvider("AndroidKeyStore");
            Security.insertProviderAt(new AndroidKeyStore(), 1);
        }
    }

    /** The device credential was just confirmed: keys needing authentication may be used for their validity time. */
    public static void credentialConfirmed() {
        confirmedAt = SystemClock.elapsedRealtime();
    }

    /** A key of this store: its material never leaves it, as on the device. */
    static final class StoredKey implements SecretKey {
        final SecretKeySpec material;
        final KeyGenParameterSpec spec;

        StoredKey(SecretKeySpec material, KeyGenParameterSpec spec) {
            this.material = material;
            this.spec = spec;
        }

        @Override
        public String getAlgorithm() {
            return material.getAlgorithm();
        }

        @Override
        public String getFormat() {
            return null;
        }

        @Override
        public byte[] getEncoded() {
            return null;
        }
    }

    public static final class Store extends KeyStoreSpi {
        @Override
        public Key engineGetKey(String alias, char[] password) {
            return KEYS.get(alias);
        }

        @Override
        public Certificate[] engineGetCertificateChain(String alias) {
            return null;
        }

        @Override
        public Certificate engineGetCertificate(String alias) {
            return null;
        }

        @Override
        public Date engineGetCreationDate(String alias) {
            return null;
        }

        @Override
        public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) {
            throw new UnsupportedOperationException("keys are made by KeyGenerator");
        }

        @Override
        public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) {
            throw new UnsupportedOperationException("keys are made by KeyGenerator");
        }

        @Override
        public void engineSetCertificateEntry(String alias, Certificate cert) {
            throw new UnsupportedOperationException("no certificates");
        }

        @Override
        public void engineDeleteEntry(String alias) {
            KEYS.remove(alias);
        }

        @Override
        public Enumeration<String> engineAliases() {
            return Collections.enumeration(KEYS.keySet());
        }

        @Override
        public boolean engineContainsAlias(String alias) {
            return KEYS.containsKey(alias);
        }

        @Override
        public int engineSize() {
            return KEYS.size();
        }

        @Override
        public boolean engineIsKeyEntry(String alias) {
            return KEYS.containsKey(alias);
        }

        @Override
        public boolean engineIsCertificateEntry(String alias) {
            return false;
        }

        @Override
        public String engineGetCertificateAlias(Certificate cert) {
            return null;
        }

        @Override
        public void engineStore(OutputStream stream, char[] password) {
        }

        @Override
        public void engineLoad(InputStream stream, char[] password) {
        }
    }

    public static final class Generator extends KeyGeneratorSpi {
        private KeyGenParameterSpec spec;
        private SecureRandom random = new SecureRandom();

        @Override
        protected void engineInit(SecureRandom random) {
            throw new IllegalStateException("needs a KeyGenParameterSpec");
        }

        @Override
        protected void engineInit(AlgorithmParameterSpec params, SecureRandom random) throws InvalidAlgorithmParameterException {
            if (!(params instanceof KeyGenParameterSpec)) {
                throw new InvalidAlgorithmParameterException("needs a KeyGenParameterSpec");
            }
            spec = (KeyGenParameterSpec) params;
            this.random = random != null ? random : this.random;
        }

        @Override
        protected void engineInit(int keysize, SecureRandom random) {
            throw new IllegalStateException("needs a KeyGenParameterSpec");
        }

        @Override
        protected SecretKey engineGenerateKey() {
            byte[] bytes = new byte[(spec.getKeySize() > 0 ? spec.getKeySize() : 128) / 8];
            random.nextBytes(bytes);
            StoredKey key = new StoredKey(new SecretKeySpec(bytes, "AES"), spec);
            KEYS.put(spec.getKeystoreAlias(), key);
            return key;
        }
    }

    /** AES/CBC/PKCS7Padding over this store's keys (PKCS7 and PKCS5 padding are the same for AES's blocks). */
    public static final class Aes extends CipherSpi {
        private Cipher cipher;

        private Key open(Key key) throws InvalidKeyException {
            if (!(key instanceof StoredKey)) {
                throw new InvalidKeyException("not a key of this store");
            }
            StoredKey stored = (StoredKey) key;
            long since = SystemClock.elapsedRealtime() - confirmedAt;
            if (stored.spec.isUserAuthenticationRequired() && (confirmedAt < 0 || since < 0
                    || since > Math.max(0, stored.spec.getUserAuthenticationValidityDurationSeconds()) * 1000L)) {
                throw new UserNotAuthenticatedException("User not authenticated");
            }
            try {
                cipher = Cipher.getInstance("AES/CBC/PKCS5Padding", "SunJCE");
            } catch (Exception e) {
                throw new InvalidKeyException(e);
            }
            return stored.material;
        }

        @Override
        protected void engineInit(int opmode, Key key, SecureRandom random) throws InvalidKeyException {
            cipher.init(opmode, open(key), random);
        }

        @Override
        protected void engineInit(int opmode, Key key, AlgorithmParameterSpec params, SecureRandom random)
                throws InvalidKeyException, InvalidAlgorithmParameterException {
            Key material = open(key);
            cipher.init(opmode, material, params, random);
        }

        @Override
        protected void engineInit(int opmode, Key key, AlgorithmParameters params, SecureRandom random)
                throws InvalidKeyException, InvalidAlgorithmParameterException {
            Key material = open(key);
            cipher.init(opmode, material, params, random);
        }

        @Override
        protected void engineSetMode(String mode) {
        }

        @Override
        protected void engineSetPadding(String padding) {
        }

        @Override
        protected int engineGetBlockSize() {
            return 16;
        }

        @Override
        protected int engineGetOutputSize(int inputLen) {
            return cipher.getOutputSize(inputLen);
        }

        @Override
        protected byte[] engineGetIV() {
            return cipher.getIV();
        }

        @Override
        protected AlgorithmParameters engineGetParameters() {
            return cipher.getParameters();
        }

        @Override
        protected byte[] engineUpdate(byte[] input, int inputOffset, int inputLen) {
            return cipher.update(input, inputOffset, inputLen);
        }

        @Override
        protected int engineUpdate(byte[] input, int inputOffset, int inputLen, byte[] output, int outputOffset)
                throws javax.crypto.ShortBufferException {
            return cipher.update(input, inputOffset, inputLen, output, outputOffset);
        }

        @Override
        protected byte[] engineDoFinal(byte[] input, int inputOffset, int inputLen)
                throws javax.crypto.IllegalBlockSizeException, javax.crypto.BadPaddingException {
            return cipher.doFinal(input, inputOffset, inputLen);
        }

        @Override
        protected int engineDoFinal(byte[] input, int inputOffset, int inputLen, byte[] output, int outputOffset)
                throws javax.crypto.ShortBufferException, javax.crypto.IllegalBlockSizeException, javax.crypto.BadPaddingException {
            return cipher.doFinal(input, inputOffset, inputLen, output, outputOffset);
        }
    }
}
