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
    }
}
