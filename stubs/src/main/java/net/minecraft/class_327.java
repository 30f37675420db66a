// Stand-in for the game's text renderer: six pixels a character.
package net.minecraft;

public class class_327 {
    public int method_27525(class_2561 text) {
        return text.getString().length() * 6;
    }
}
