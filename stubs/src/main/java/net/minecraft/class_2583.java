// Stand-in for the game's text style: a colour (null when unset) and bold.
package net.minecraft;

public final class class_2583 {
    final Integer color;
    final boolean bold;

    class_2583(Integer color, boolean bold) {
        this.color = color;
        this.bold = bold;
    }

    public class_2583 method_36139(int color) {
        return new class_2583(color, bold);
    }

    public class_2583 method_10982(boolean bold) {
        return new class_2583(color, bold);
    }
}
