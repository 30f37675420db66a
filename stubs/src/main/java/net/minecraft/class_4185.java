// Stand-in for the game's button: a message, a place and an action run when pressed.
package net.minecraft;

public class class_4185 {
    private class_2561 message;
    private final class_4241 action;
    private int x;
    private int y;
    private int width;
    private int height;

    private class_4185(class_2561 message, class_4241 action) {
        this.message = message;
        this.action = action;
    }

    public static class_7840 method_46430(class_2561 message, class_4241 action) {
        return new class_7840(new class_4185(message, action));
    }

    public void method_25355(class_2561 message) {
        this.message = message;
    }

    public void press() {
        action.onPress(this);
    }

    void draw(class_332 context) {
        context.method_27534(class_310.method_1551().field_1772, message, x + width / 2, y + (height - 8) / 2, 0xFFFFFF);
    }

    public interface class_4241 {
        void onPress(class_4185 button);
    }

    public static class class_7840 {
        private final class_4185 button;

        private class_7840(class_4185 button) {
            this.button = button;
        }

        public class_7840 method_46434(int x, int y, int width, int height) {
            button.x = x;
            button.y = y;
            button.width = width;
            button.height = height;
            return this;
        }

        /**
         * Unlike the game's builder, whose buttons default to 150 by 20, a button built here
         * without method_46434 keeps width and height 0.
         */
        public class_4185 method_46431() {
            return button;
        }
    }
}
