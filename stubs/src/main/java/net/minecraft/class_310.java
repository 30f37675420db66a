// Stand-in for the game's client: its text renderer, window and open screen.
package net.minecraft;

public class class_310 {
    private static final class_310 INSTANCE = new class_310();

    public final class_327 field_1772 = new class_327();
    public class_437 screen;
    private final class_1041 window = new class_1041();

    public static class_310 method_1551() {
        return INSTANCE;
    }

    public class_1041 method_22683() {
        return window;
    }

    /**
     * Unlike the game's setScreen, this stub never tells the screen it replaces that it is being
     * removed.
     */
    public void method_1507(class_437 screen) {
        this.screen = screen;
        if (screen != null) {
            screen.field_22787 = this;
            screen.field_22793 = field_1772;
            screen.field_22789 = window.width;
            screen.field_22790 = window.height;
            screen.children.clear();
            screen.method_25426();
        }
    }
}
