// Stand-in for the game's item list: only the mace.
package net.minecraft;

public final class class_1802 {
    public static final class_1792 field_49814 = new class_1792();
}
