/*
 * Runs the mod end to end by feeding command lines to standin.Game through System.in and capturing
 * what it prints, then checks the printed HUD and settings-screen lines, the static fields of
 * Config and the file config/hani_mace_damage.properties. Game starts the mod once per JVM, on its
 * first use, so the mod's registered listeners and Config's values carry over from one play to the
 * next and from one test to the next. That shared state is why start writes the file before the
 * first play, and why reset spends 40 ticks and sets fixed colours before each test.
 */
package ru.lorrirel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import standin.Game;

/** Plays the mod through the stand-in game, as its users start it. */
class MaceDamageTest {
    /**
     * Relative path, resolved against the working directory, the same "config" folder the loader
     * reports as its config directory.
     */
    private static final Path FILE = Path.of("config", "hani_mace_damage.properties");
    /**
     * The 40 ticks come first, more than a hit stays on screen, so nothing from an earlier play is
     * still drawn when this attack lands.
     */
    private static final String HIT = "tick 40\nhold mace\nmob Zombie 20\nattack\n";
    private static int colorAtStart;

    @BeforeAll
    static void start() throws Exception {
        // The file must exist before the first play, because that play runs Game's static
        // initializer and so starts the mod, which the first test expects to have read
        // nameColor=43690, i.e. 0x00AAAA.
        Files.createDirectories(FILE.getParent());
        Files.writeString(FILE, "nameColor=43690\n");
        play("");
        colorAtStart = Config.nameColor;
    }

    @BeforeEach
    void reset() throws Exception {
        // The mod's listeners outlive each play, so these ticks let a pending or shown hit from
        // the previous test lapse before the next one starts.
        play("tick 40");
        // Each colour is distinct, so an expected output string shows which setting painted each
        // part.
        Config.enabled = true;
        Config.allIn = false;
        Config.nameColor = 0x111111;
        Config.damageColor = 0x222222;
        Config.heartColor = 0x333333;
    }

    private static String play(String commands) throws Exception {
        PrintStream console = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Game reads lines until this input runs out, so main returns once every command has run.
        System.setIn(new ByteArrayInputStream(commands.getBytes(StandardCharsets.UTF_8)));
        System.setOut(new PrintStream(printed, true, StandardCharsets.UTF_8));
        try {
            Game.main(new String[0]);
        } finally {
            System.setOut(console);
        }
        return printed.toString(StandardCharsets.UTF_8);
    }

    @Test
    void startLoadsSettingsAndShowsHits() throws Exception {
        assertEquals(0x00AAAA, colorAtStart);
        assertTrue(play(HIT + "hurt 7\ntick").contains("Zombie"));
    }

    @Test
    void catchesOnlyMaceHitsOnLivingTargets() throws Exception {
        // No output for a sword hit or for a non-living target, but an off-hand mace still counts,
        // and the Skeleton case shows that a new target replaces the Zombie on screen.
        assertEquals("", play("hold sword\nmob Zombie 20\nattack\nhurt 5\ntick"));
        assertEquals("", play("hold mace\nthing Boat\nattack\ntick"));
        assertTrue(play("offhand mace\nmob Zombie 20\nattack\nhurt 3\ntick").contains("\"3\""));
        assertTrue(play(HIT + "mob Skeleton 10\nattack\nhurt 4\ntick").contains("\"Skeleton\""));
    }

    @Test
    void readsTheDropWithinEightTicksAndShowsItForThirty() throws Exception {
        // The attack is the last command of HIT, so a health drop read after 7 ticks is shown, one
        // after 8 is not, and a negative drop that raises health shows nothing.
        assertTrue(play(HIT + "tick 7\nhurt 7\ntick").contains("\"7\""));
        assertEquals("", play(HIT + "tick 8\nhurt 7\ntick"));
        assertEquals("", play(HIT + "hurt -3\ntick"));
        // "tick 30" prints one HUD line after its loop and the next tick prints none, so the hit
        // is gone within those 31 ticks.
        assertEquals(1, play(HIT + "hurt 7\ntick 30\ntick").lines().count());
    }

    @Test
    void drawsNameDamageAndHeartInTheirColours() throws Exception {
        // 6.97 shows as "7" and 6.94 below as "6.9", one decimal with a trailing zero dropped; x
        // is 427 / 2 = 213 less half of 10 characters × 6 px, so 213 − 30 = 183.
        assertEquals("text at 183,134: \"Zombie\" #111111 bold \" -\" #222222 bold \"7\" #222222 bold \"❤\" #333333 bold\n",
                play(HIT + "hurt 6.97\ntick"));
        // With allIn set, every part takes the name colour.
        Config.allIn = true;
        assertTrue(play(HIT + "hurt 6.94\ntick").contains("\"Zombie\" #111111 bold \" -\" #111111 bold \"6.9\" #111111 bold \"❤\" #111111"));
        Config.enabled = false;
        assertEquals("", play(HIT + "hurt 7\ntick"));
    }

    @Test
    void keepsTheSettings() throws Exception {
        // Saving and loading again restores 0x111111 over the 0 set in between.
        Config.save();
        Config.nameColor = 0;
        Config.load();
        assertEquals(0x111111, Config.nameColor);
        // A lone color key sets all three colours at once.
        Files.writeString(FILE, "color=255\n");
        Config.load();
        assertEquals(List.of(255, 255, 255), List.of(Config.nameColor, Config.damageColor, Config.heartColor));
        Files.writeString(FILE, "enabled=false\nallIn=true\nnameColor=5\nheartColor=red\n");
        Config.load();
        assertEquals(List.of(false, false, 0xFF5555), List.of(Config.enabled, Config.allIn, Config.nameColor));
        // With no file, load leaves the current values as they are.
        Files.delete(FILE);
        Config.heartColor = 7;
        Config.load();
        assertEquals(7, Config.heartColor);
    }

    @Test
    void settingsScreenTogglesStepsColoursAndSaves() throws Exception {
        Files.deleteIfExists(FILE);
        // The output ends with the parent screen drawn, so button 6 returns to the Mods screen
        // handed to the factory, and saving recreates the deleted file.
        assertTrue(play("menu\nclick 6").endsWith("\"Mace Damage Display\" #FFFFFF\nscreen: Mods\nbackground\n"));
        assertTrue(Files.exists(FILE));
        String screen = play("menu\nclick 1\nclick 2\nclick 3");
        assertTrue(screen.contains("\"Enabled: OFF\""));
        assertTrue(screen.contains("\"Name colour: §dLight Purple\""));
        assertEquals(List.of(false, 0xFF55FF), List.of(Config.enabled, Config.heartColor));
        // The sixth button was not pressed in this play, yet the file already holds allIn=true.
        assertTrue(Files.readString(FILE).contains("allIn=true"));
        Config.damageColor = 0xFFFFFF;
        Config.allIn = false;
        // Stepping damageColor from 0xFFFFFF gives 0.
        play("menu\nclick 4");
        assertEquals(0, Config.damageColor);
    }
}
