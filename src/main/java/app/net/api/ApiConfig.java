package app.net.api;

public interface ApiConfig {
    public static final DefaultApiConfig instance = DefaultApiConfig.INSTANCE;

    final class DefaultApiConfig {
        public static final DefaultApiConfig INSTANCE = new DefaultApiConfig();

        /**
         * Always false, so any behaviour gated on it stays off.
         */
        public final boolean isDebugEnabled() {
            return false;
        }

        /**
         * The driver backend; the system property driver.api.baseUrl points the app elsewhere.
         */
        public final String getBaseUrl() {
            return System.getProperty("driver.api.baseUrl", "https://service.example");
        }

        /**
         * The backend's RSA public key (X.509, Base64) that getSign encrypts the session key
         * with; the system property driver.api.publicKey replaces it.
         */
        public final String getPublicKey() {
            return System.getProperty("driver.api.publicKey", "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEA1bhnOECqViNj18ayKCzdf6OLnb/4ThREFwG0Oph/ZYSS4g9DwTm8JbknulG+GTj+ZhNHDnjkPkTy3DxAzeE5wc0OwG2k2lGbAlNlnptpoTPbMMUGyliEAvBfHwlT86/mU/KECl7uQhvoOOIX6c/AeMYbnidFB9aix1fdyBC2G18v4T5W5R0hBepiudMSYfN2dOwLMNRd8/vVh6VLAmo6eAH7lOIjJKQfKN2PxHaRZHcgBmfLhyFXcCVJoli/fgL8+DojtBKK0BwL/Drr9QqP8ukL2LqRqB7RspaBMD+kWgSe4auijFbDZqKnXZZvtxFO0SBUKvIXq1rn6pBbi4UZXQIDAQAB");
        }
    }
}
