// Stand-in for the game's living entity: health that the server sets, and two hands.
package net.minecraft;

public class class_1309 extends class_1297 {
    public float health;
    public class_1799 mainHand = new class_1799(null);
    public class_1799 offHand = new class_1799(null);

    public class_1309(String name, float health) {
        super(name);
        this.health = health;
    }

    public float method_6032() {
        return health;
    }

    public class_1799 method_6047() {
        return mainHand;
    }

    public class_1799 method_6079() {
        return offHand;
    }
}
