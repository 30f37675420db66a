// Stand-in for the game's mutable text: a literal or a key of the lang file, a style and appended parts.
package net.minecraft;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.UnaryOperator;

import com.google.gson.Gson;

public class class_5250 implements class_2561 {
    private static final Map<String, Map<?, ?>> LANGS = new HashMap<>();

    final String text;
    /** Null for a literal; the format arguments of a translatable key otherwise. */
    final Object[] args;
    class_2583 style = new class_2583(null, false);
    final List<class_2561> siblings = new ArrayList<>();

    class_5250(String text, Object[] args) {
        this.text = text;
        this.args = args;
    }

    public class_5250 method_27694(UnaryOperator<class_2583> styler) {
        style = styler.apply(style);
        return this;
    }

    public class_5250 method_10852(class_2561 sibling) {
        siblings.add(sibling);
        return this;
    }

    @Override
    public class_5250 method_27661() {
        class_5250 copy = new class_5250(text, args);
        copy.style = style;
        copy.siblings.addAll(siblings);
        return copy;
    }

    @Override
    public String getString() {
        StringBuilder result = new StringBuilder(content());
        siblings.forEach(sibling -> result.append(sibling.getString()));
        return result.toString();
    }

    String content() {
        if (args == null) {
            return text;
        }
        // The game merges the lang entries of every namespace; this stub finds a key only in the
        // en_us file of the namespace named by its first dot-separated part.
        Object pattern = LANGS.computeIfAbsent(text.split("\\.")[0], class_5250::lang).get(text);
        Object[] values = Arrays.stream(args).map(arg -> arg instanceof class_2561 part ? part.getString() : arg).toArray();
        // The game fills only %s-style arguments and %%, while String.format here also fills %d or
        // %.2f.
        return pattern == null ? text : String.format(Locale.ROOT, pattern.toString(), values);
    }

    private static Map<?, ?> lang(String namespace) {
        InputStream input = class_5250.class.getResourceAsStream("/assets/" + namespace + "/lang/en_us.json");
        if (input == null) {
            return Map.of();
        }
        try (InputStreamReader reader = new InputStreamReader(input, StandardCharsets.UTF_8)) {
            return new Gson().fromJson(reader, Map.class);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
