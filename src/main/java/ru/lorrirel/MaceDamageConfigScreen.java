/*
 * Builds the settings screen as a column of 200-wide buttons, 25 pixels apart and centered
 * horizontally: an enabled toggle, an all-in toggle, three color cyclers and Done. Each click
 * changes a Config field, updates the affected labels and calls Config.save at once, so nothing is
 * lost if the screen is left another way. Colors cycle through a fixed sixteen-entry palette whose
 * three arrays share one index. Closing saves again and returns to the screen that opened it.
 */
package ru.lorrirel;

import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_5250;

public final class MaceDamageConfigScreen extends class_437 {
    /**
     * Index-aligned with COLOR_KEYS and COLORS; colorText reads all three arrays at the same
     * index, so they must keep the same length and order.
     */
    private static final String[] COLOR_CODES = {
            "§0", "§1", "§2", "§3", "§4", "§5", "§6", "§7",
            "§8", "§9", "§a", "§b", "§c", "§d", "§e", "§f"
    };
    private static final String[] COLOR_KEYS = {
            "black", "dark_blue", "dark_green", "dark_aqua",
            "dark_red", "dark_purple", "gold", "gray",
            "dark_gray", "blue", "green", "aqua",
            "red", "light_purple", "yellow", "white"
    };
    private static final int[] COLORS = {
            0x000000, 0x0000AA, 0x00AA00, 0x00AAAA,
            0xAA0000, 0xAA00AA, 0xFFAA00, 0xAAAAAA,
            0x555555, 0x5555FF, 0x55FF55, 0x55FFFF,
            0xFF5555, 0xFF55FF, 0xFFFF55, 0xFFFFFF
    };

    private final class_437 parent;
    private class_4185 allInButton;
    private class_4185 nameButton;
    private class_4185 damageButton;
    private class_4185 heartButton;

    public MaceDamageConfigScreen(class_437 parent) {
        super(white(class_2561.method_43471("hani_mace_damage.title")));
        this.parent = parent;
    }

    @Override
    protected void method_25426() {
        int centerX = this.field_22789 / 2;
        int startY = this.field_22790 / 2 - 80;

        this.method_37063(class_4185.method_46430(white(enabledText()), button -> {
            Config.enabled = !Config.enabled;
            button.method_25355(white(enabledText()));
            Config.save();
        }).method_46434(centerX - 100, startY, 200, 20).method_46431());

        this.allInButton = this.method_37063(class_4185.method_46430(white(allInText()), button -> {
            Config.allIn = !Config.allIn;
            button.method_25355(white(allInText()));
            Config.save();
        }).method_46434(centerX - 100, startY + 25, 200, 20).method_46431());

        // The getter reads the field and the setter routes through setColor, so one helper serves
        // all three rows while allIn can still affect the others.
        this.nameButton = addColorButton(centerX, startY + 50, "name", () -> Config.nameColor,
                value -> setColor("name", value));
        this.damageButton = addColorButton(centerX, startY + 75, "damage", () -> Config.damageColor,
                value -> setColor("damage", value));
        this.heartButton = addColorButton(centerX, startY + 100, "heart", () -> Config.heartColor,
                value -> setColor("heart", value));

        this.method_37063(class_4185.method_46430(white(class_2561.method_43471("hani_mace_damage.done")),
                button -> method_25419()).method_46434(centerX - 100, startY + 135, 200, 20).method_46431());
    }

    private class_4185 addColorButton(int centerX, int y, String type, ColorGetter getter, ColorSetter setter) {
        return this.method_37063(class_4185.method_46430(white(colorText(type, getter.get())), button -> {
            // The next color is based on the clicked row's own current color. Example: name is red
            // (index 12), so it becomes 0xFF55FF (index 13); white (index 15) wraps to black
            // (index 0).
            setter.set(nextColor(getter.get()));
            // All three labels are redrawn, not just the clicked one, because with allIn on
            // setColor changes every color.
            refreshColorButtons();
            Config.save();
        }).method_46434(centerX - 100, y, 200, 20).method_46431());
    }

    private void setColor(String type, int color) {
        // In all-in mode a click on any row writes the same color to all three fields, keeping
        // them equal.
        if (Config.allIn) {
            Config.nameColor = color;
            Config.damageColor = color;
            Config.heartColor = color;
        } else if (type.equals("name")) {
            Config.nameColor = color;
        } else if (type.equals("damage")) {
            Config.damageColor = color;
        } else {
            Config.heartColor = color;
        }
    }

    private void refreshColorButtons() {
        // The fields are set only after addColorButton returns, so each one is checked for null
        // before use.
        if (this.nameButton != null) {
            this.nameButton.method_25355(white(colorText("name", Config.nameColor)));
        }
        if (this.damageButton != null) {
            this.damageButton.method_25355(white(colorText("damage", Config.damageColor)));
        }
        if (this.heartButton != null) {
            this.heartButton.method_25355(white(colorText("heart", Config.heartColor)));
        }
    }

    private class_2561 enabledText() {
        return class_2561.method_43469("hani_mace_damage.enabled",
                Config.enabled
                        ? class_2561.method_43471("hani_mace_damage.on")
                        : class_2561.method_43471("hani_mace_damage.off"));
    }

    private class_2561 allInText() {
        return class_2561.method_43469("hani_mace_damage.all_in",
                Config.allIn
                        ? class_2561.method_43471("hani_mace_damage.on")
                        : class_2561.method_43471("hani_mace_damage.off"));
    }

    private static class_5250 colorText(String type, int color) {
        // The translation receives two arguments: the formatting code string and the translated
        // color name, both picked by the same palette index.
        return class_2561.method_43469("hani_mace_damage.color." + type,
                COLOR_CODES[colorIndex(color)],
                class_2561.method_43471("hani_mace_damage.color." + COLOR_KEYS[colorIndex(color)]));
    }

    // Unknown colors fall back to the "red" entry
    private static int colorIndex(int current) {
        for (int index = 0; index < COLORS.length; index++) {
            if (COLORS[index] == current) {
                return index;
            }
        }
        // A color not in the palette, for example one hand-edited in the properties file, shows as
        // red, and the next click moves it to index 13.
        return 12;
    }

    private static int nextColor(int current) {
        return COLORS[(colorIndex(current) + 1) % COLORS.length];
    }

    private static class_5250 white(class_2561 text) {
        // Every label is set to color 0xFFFFFF, so the button text does not show the chosen color
        // itself.
        return text.method_27661().method_27694(style -> style.method_36139(0xFFFFFF));
    }

    @Override
    public void method_25419() {
        // Saving here as well covers changes made before leaving by Escape instead of Done, which
        // also reaches this method.
        Config.save();
        if (this.field_22787 != null) {
            this.field_22787.method_1507(this.parent);
        }
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        super.method_25394(context, mouseX, mouseY, delta);
        // The title sits 115 pixels above the vertical center, above the first button at 80 pixels
        // above it.
        context.method_27534(this.field_22793, white(this.field_22785), this.field_22789 / 2, this.field_22790 / 2 - 115, 0xFFFFFF);
    }

    @FunctionalInterface
    private interface ColorGetter {
        int get();
    }

    @FunctionalInterface
    private interface ColorSetter {
        void set(int color);
    }
}
