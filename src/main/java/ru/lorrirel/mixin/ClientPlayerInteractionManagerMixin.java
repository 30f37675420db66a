/*
 * Injects at the start of the interaction manager's method_2918 so each call passes the player and
 * target to captureMaceAttack before the game handles the attack. Filtering for living targets and
 * a held mace happens there.
 */
package ru.lorrirel.mixin;

import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_636;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import ru.lorrirel.MaceDamageDisplayClient;

@Mixin(class_636.class)
public abstract class ClientPlayerInteractionManagerMixin {
    @Inject(method = "method_2918", at = @At("HEAD"))
    private void maceDamageDisplay$captureAttack(class_1657 player, class_1297 target, CallbackInfo ci) {
        MaceDamageDisplayClient.captureMaceAttack(player, target);
    }
}
