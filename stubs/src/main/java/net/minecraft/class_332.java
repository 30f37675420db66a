// Stand-in for the game's draw context: no renderer, each draw prints a line of its position and parts.
package net.minecraft;

public class class_332 {
    /**
     * Reads the stub window's fixed scaled size, while Minecraft reports the live window's scaled
     * width.
     */
    public int method_51421() {
        return class_310.method_1551().method_22683().width;
    }

    public int method_51443() {
        return class_310.method_1551().method_22683().height;
    }

    public void method_27535(class_327 renderer, class_2561 text, int x, int y, int color) {
        System.out.println("text at " + x + "," + y + ":" + parts((class_5250) text, color));
    }

    public void method_27534(class_327 renderer, class_2561 text, int centerX, int y, int color) {
        method_27535(renderer, text, centerX - renderer.method_27525(text) / 2, y, color);
    }

    private static String parts(class_5250 text, int color) {
        int own = text.style.color == null ? color : text.style.color;
        StringBuilder result = new StringBuilder(String.format(" \"%s\" #%06X%s", text.content(), own, text.style.bold ? " bold" : ""));
        text.siblings.forEach(sibling -> result.append(parts((class_5250) sibling, own)));
        return result.toString();
    }
}
