/*
 * Keeps the mod's settings in static fields that the screen and HUD read directly, and persists
 * them to a properties file in the loader's config directory. load is called once at client start
 * and replaces the defaults only when the file exists. save writes all five fields and is called
 * after every change in the settings screen. The legacy "color" key is only read, never written.
 */
package ru.lorrirel;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;

import net.fabricmc.loader.api.FabricLoader;

public final class Config {
    public static boolean enabled = true;
    public static boolean allIn = false;
    public static int nameColor = 0xFF5555;
    public static int damageColor = 0xFF5555;
    public static int heartColor = 0xFF5555;

    private static final Path FILE = FabricLoader.getInstance().getConfigDir().resolve("hani_mace_damage.properties");

    private Config() {
    }

    public static void load() {
        if (!Files.exists(FILE)) {
            return;
        }

        Properties properties = new Properties();
        try (InputStream input = Files.newInputStream(FILE)) {
            properties.load(input);
            // Boolean.parseBoolean never throws; any value other than a case-insensitive "true"
            // becomes false.
            enabled = Boolean.parseBoolean(properties.getProperty("enabled", "true"));
            allIn = Boolean.parseBoolean(properties.getProperty("allIn", "false"));
            // A single "color" entry serves as the fallback for all three colors
            int oldColor = Integer.parseInt(properties.getProperty("color", "16733525"));
            nameColor = Integer.parseInt(properties.getProperty("nameColor", Integer.toString(oldColor)));
            damageColor = Integer.parseInt(properties.getProperty("damageColor", Integer.toString(oldColor)));
            heartColor = Integer.parseInt(properties.getProperty("heartColor", Integer.toString(oldColor)));
        } catch (IOException | NumberFormatException ignored) {
            // A bad number in any color key resets allIn and all three colors, even those already
            // parsed, while enabled keeps the value read above. An IOException from reading also
            // lands here, before any field is changed.
            resetColors();
        }
    }

    public static void save() {
        Properties properties = new Properties();
        properties.setProperty("enabled", Boolean.toString(enabled));
        properties.setProperty("allIn", Boolean.toString(allIn));
        properties.setProperty("nameColor", Integer.toString(nameColor));
        properties.setProperty("damageColor", Integer.toString(damageColor));
        properties.setProperty("heartColor", Integer.toString(heartColor));

        try {
            // Creating the parent directory first lets the first save succeed on a fresh install;
            // write errors are swallowed, so the in-memory values stay in effect.
            Files.createDirectories(FILE.getParent());
            try (OutputStream output = Files.newOutputStream(FILE)) {
                properties.store(output, "HaniMaceDamage settings");
            }
        } catch (IOException ignored) {
        }
    }

    private static void resetColors() {
        allIn = false;
        nameColor = 0xFF5555;
        damageColor = 0xFF5555;
        heartColor = 0xFF5555;
    }
}
