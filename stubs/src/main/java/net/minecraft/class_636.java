// Stand-in for the game's client interaction manager: an attack that the server answers later.
package net.minecraft;

public class class_636 {
    public void method_2918(class_1657 player, class_1297 target) {
    }
}
