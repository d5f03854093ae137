// Stand-in for the game SDK's configuration: the pay key, empty until one is given.
package com.ss.union.game.sdk.core.base.config;

public class ConfigManager {
    public static class PayConfig {
        private static String payKey = "";

        public static String getPayKey() {
            return payKey;
        }

        /** Stand-in: the pay key that the SDK has been given. */
        public static void setPayKey(String key) {
            payKey = key;
        }
    }
}
