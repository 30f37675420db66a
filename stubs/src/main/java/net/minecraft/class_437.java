// Stand-in for the game's screen: title, size, background and buttons.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_437 {
    public final class_2561 field_22785;
    public class_310 field_22787;
    public int field_22789;
    public int field_22790;
    public class_327 field_22793;
    public final List<class_4185> children = new ArrayList<>();

    protected class_437(class_2561 title) {
        this.field_22785 = title;
    }

    protected void method_25426() {
    }

    /**
     * Only buttons, kept in one list; Minecraft also registers each child as drawable and
     * selectable.
     */
    protected <T extends class_4185> T method_37063(T child) {
        children.add(child);
        return child;
    }

    public void method_25419() {
        field_22787.method_1507(null);
    }

    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        method_25420(context, mouseX, mouseY, delta);
        children.forEach(button -> button.draw(context));
    }

    public void method_25420(class_332 context, int mouseX, int mouseY, float delta) {
        System.out.println("background");
    }
}
