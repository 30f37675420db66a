// Stand-in for the game's window: its scaled size.
package net.minecraft;

public class class_1041 {
    final int width = 427;
    final int height = 240;
}
