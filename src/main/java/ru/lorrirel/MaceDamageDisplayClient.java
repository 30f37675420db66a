/*
 * Shows, for a short time after a mace hit, a centered HUD line with the target's name and the
 * health it lost. The mixin calls captureMaceAttack before the attack is processed, and it records
 * the target's current health. Each end-of-tick call then compares that figure with the target's
 * health as the client now sees it. If there is a drop within eight ticks, the name and amount are
 * shown for thirty ticks and renderHud draws them. A new mace attack replaces any pending one.
 */
package ru.lorrirel;

import java.util.Locale;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_5250;
import net.minecraft.class_9779;

public final class MaceDamageDisplayClient implements ClientModInitializer {
    private static class_1309 pendingTarget;
    private static float healthBeforeHit;
    private static int pendingTicks;

    private static class_2561 targetName = class_2561.method_43473();
    private static float lastDamage;
    private static int visibleTicks;

    @Override
    public void onInitializeClient() {
        Config.load();
        ClientTickEvents.END_CLIENT_TICK.register(MaceDamageDisplayClient::onClientTick);
        HudRenderCallback.EVENT.register(MaceDamageDisplayClient::renderHud);
    }

    public static void captureMaceAttack(class_1657 player, class_1297 target) {
        if (!(target instanceof class_1309 living) || !isHoldingMace(player)) {
            return;
        }

        pendingTarget = living;
        healthBeforeHit = living.method_6032();
        // Window of 8 tick checks: the counter is decremented before each comparison and the
        // pending target is dropped once it reaches zero.
        pendingTicks = 8;
    }

    private static boolean isHoldingMace(class_1657 player) {
        class_1799 main = player.method_6047();
        class_1799 off = player.method_6079();
        return main.method_31574(class_1802.field_49814) || off.method_31574(class_1802.field_49814);
    }

    private static void onClientTick(class_310 client) {
        if (visibleTicks > 0) {
            visibleTicks--;
        }

        if (pendingTarget == null) {
            return;
        }

        // Wait a few ticks for the server's health update to reach the client
        pendingTicks--;
        // Example: health 20 before the hit and 12.5 now gives a damage of 7.5. Healing or no
        // change gives zero or less and keeps waiting.
        float damage = healthBeforeHit - pendingTarget.method_6032();
        if (damage > 0.001F) {
            targetName = pendingTarget.method_5477();
            lastDamage = damage;
            visibleTicks = 30;
            pendingTarget = null;
            return;
        }

        if (pendingTicks <= 0) {
            pendingTarget = null;
        }
    }

    private static void renderHud(class_332 context, class_9779 tickCounter) {
        // Nothing is drawn when the feature is off, the display has expired or the stored name is
        // empty.
        if (!Config.enabled || visibleTicks <= 0 || targetName == null || targetName.getString().isEmpty()) {
            return;
        }

        class_310 client = class_310.method_1551();
        if (client.field_1772 == null || client.method_22683() == null) {
            return;
        }

        String damageText = formatDamage(lastDamage);
        int nameColor = Config.nameColor;
        // In all-in mode the name color is used for every part, even if the file holds different
        // values for the other two.
        int damageColor = Config.allIn ? Config.nameColor : Config.damageColor;
        int heartColor = Config.allIn ? Config.nameColor : Config.heartColor;

        // The line reads as name, " -", damage, heart, each bold in its own color, for example
        // "Zombie -7.5❤".
        class_5250 line = class_2561.method_43470(targetName.getString()).method_27694(style -> style.method_10982(true).method_36139(nameColor));
        line.method_10852(class_2561.method_43470(" -").method_27694(style -> style.method_10982(true).method_36139(damageColor)));
        line.method_10852(class_2561.method_43470(damageText).method_27694(style -> style.method_10982(true).method_36139(damageColor)));
        line.method_10852(class_2561.method_43470("❤").method_27694(style -> style.method_10982(true).method_36139(heartColor)));

        int textWidth = client.field_1772.method_27525(line);
        // Centered horizontally on the measured width and placed 14 pixels below the vertical
        // center of the screen.
        int x = (context.method_51421() - textWidth) / 2;
        int y = context.method_51443() / 2 + 14;
        context.method_27535(client.field_1772, line, x, y, damageColor);
    }

    private static String formatDamage(float damage) {
        // Values within 0.05 of a whole number print without decimals: 7.98 gives "8", 7.94 gives
        // "7.9". Locale.ROOT keeps the decimal point a dot in every locale.
        if (Math.abs(damage - Math.round(damage)) < 0.05F) {
            return Integer.toString(Math.round(damage));
        }
        return String.format(Locale.ROOT, "%.1f", damage);
    }
}
