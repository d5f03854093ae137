/*
 * A lazily created singleton that reads warrior_game.properties from the class path as UTF-8,
 * once, in its constructor. Every lookup is then answered from that in-memory Properties; the
 * debug flag is one such key parsed as a boolean.
 */
package com.talviria.core;

import android.util.Log;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

/**
 * The game's settings, read from warrior_game.properties on the class path.
 */
public class WarriorGame {

    private static final String TAG = "WarriorGame";
    private static WarriorGame m_Inst;
    private final Properties config = new Properties();

    public static WarriorGame getInstance() {
        if (m_Inst == null) {
            m_Inst = new WarriorGame();
        }
        return m_Inst;
    }

    private WarriorGame() {
        try (InputStream in = WarriorGame.class.getClassLoader().getResourceAsStream("warrior_game.properties")) {
            config.load(new InputStreamReader(in, StandardCharsets.UTF_8));
        } catch (Exception e) {
            // A missing resource leaves in null, so building the reader throws and ends up here;
            // the settings then stay empty and every lookup answers "".
            Log.e(TAG, "can't read warrior_game.properties", e);
        }
    }

    /** The value of that key, or "" when the settings have none. */
    public String getGameConfig(String key) {
        return config.getProperty(key, "");
    }

    public boolean getDebugMode() {
        // parseBoolean is true only for "true" in any letter case, so a missing key or any other
        // text gives false.
        return Boolean.parseBoolean(getGameConfig("warrior_debug_mode"));
    }
}
