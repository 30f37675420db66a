// Stand-in for the game and its loader: starts the mod from fabric.mod.json and plays typed commands.
package standin;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.invoke.MethodHandles;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.List;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.terraformersmc.modmenu.api.ModMenuApi;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_437;
import net.minecraft.class_636;
import net.minecraft.class_9779;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.MethodVisitor;
import org.objectweb.asm.Opcodes;
import org.objectweb.asm.Type;
import org.objectweb.asm.tree.AnnotationNode;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

public final class Game {
    private static final String USAGE = "usage: hold|offhand <item>, mob <name> <health>, thing <name>, attack, "
            + "hurt <amount>, tick [n], menu, click <n>, esc";
    private static final ModMenuApi MOD_MENU;
    /** The mixin's handler for the head of class_636.method_2918, and the instance it runs on. */
    private static Method attackHandler;
    private static Object mixin;

    static {
        try {
            JsonObject mod = json("fabric.mod.json");
            JsonObject entrypoints = mod.getAsJsonObject("entrypoints");
            ((ClientModInitializer) create(entrypoints, "client")).onInitializeClient();
            MOD_MENU = (ModMenuApi) create(entrypoints, "modmenu");
            // Fabric Loader applies every listed mixin config; only the first is read here.
            JsonObject mixins = json(mod.getAsJsonArray("mixins").get(0).getAsString());
            for (JsonElement name : mixins.getAsJsonArray("client")) {
                applyMixin(Class.forName(mixins.get("package").getAsString() + "." + name.getAsString()));
            }
        } catch (ReflectiveOperationException | IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void main(String[] args) throws Exception {
        class_1657 player = new class_1657("Player");
        class_1297 target = new class_1309("Zombie", 20);
        class_636 interactionManager = new class_636();
        class_310 client = class_310.method_1551();
        BufferedReader input = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = input.readLine(); line != null; line = input.readLine()) {
            String[] words = line.trim().split("\\s+");
            try {
                switch (words[0]) {
                    case "hold" -> player.mainHand = stack(words[1]);
                    case "offhand" -> player.offHand = stack(words[1]);
                    case "mob" -> target = new class_1309(words[1], Float.parseFloat(words[2]));
                    case "thing" -> target = new class_1297(words[1]);
                    case "attack" -> {
                        if (attackHandler != null) {
                            // Mixin merges the handler into class_636 itself and makes its
                            // CallbackInfo cancellable when the @Inject asks for it; here it is
                            // never cancellable, and the attack below runs whatever the handler
                            // does.
                            attackHandler.invoke(mixin, player, target, new CallbackInfo("method_2918", false));
                        }
                        interactionManager.method_2918(player, target);
                    }
                    case "hurt" -> ((class_1309) target).health -= Float.parseFloat(words[1]);
                    case "tick" -> {
                        for (int tick = words.length > 1 ? Integer.parseInt(words[1]) : 1; tick > 0; tick--) {
                            ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(client);
                        }
                        HudRenderCallback.EVENT.invoker().onHudRender(new class_332(), new class_9779());
                    }
                    case "menu" -> {
                        client.method_1507(new class_437(class_2561.method_43470("Mods")) { });
                        client.method_1507(MOD_MENU.getModConfigScreenFactory().create(client.screen));
                        show(client);
                    }
                    case "click" -> {
                        client.screen.children.get(Integer.parseInt(words[1]) - 1).press();
                        show(client);
                    }
                    case "esc" -> {
                        client.screen.method_25419();
                        show(client);
                    }
                    default -> System.out.println(USAGE);
                }
            } catch (RuntimeException e) {
                System.out.println(USAGE);
            }
        }
    }

    private static class_1799 stack(String item) {
        return new class_1799(item.equals("mace") ? class_1802.field_49814 : item.equals("none") ? null : new class_1792());
    }

    private static void show(class_310 client) {
        System.out.println("screen: " + (client.screen == null ? "none" : client.screen.field_22785.getString()));
        if (client.screen != null) {
            client.screen.method_25394(new class_332(), 0, 0, 0);
        }
    }

    private static JsonObject json(String resource) throws IOException {
        try (InputStream in = Game.class.getResourceAsStream("/" + resource)) {
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    private static Object create(JsonObject entrypoints, String name) throws ReflectiveOperationException {
        // Fabric Loader creates every class listed under an entrypoint and also accepts object
        // entries that name an adapter; here only the first is created, and it must be a plain
        // class-name string.
        String className = entrypoints.getAsJsonArray(name).get(0).getAsString();
        return Class.forName(className).getDeclaredConstructor().newInstance();
    }

    /**
     * Mixin's part: a mixin whose @Mixin names class_636 has its @Inject handler for method_2918 at HEAD run
     * before each attack, on an instance of a subclass made for it, since the mixin class is abstract.
     */
    private static void applyMixin(Class<?> mixinClass) throws ReflectiveOperationException, IOException {
        ClassNode node = new ClassNode();
        try (InputStream in = mixinClass.getResourceAsStream(mixinClass.getSimpleName() + ".class")) {
            new ClassReader(in).accept(node, ClassReader.SKIP_CODE);
        }
        // Mixin reads @Mixin by attribute name; here only the class's first invisible annotation
        // is checked, and entry 1 of its values must hold the target classes, so targets given as
        // strings go unmatched.
        AnnotationNode annotation = node.invisibleAnnotations.get(0);
        if (!annotation.desc.equals("Lorg/spongepowered/asm/mixin/Mixin;")
                || !((List<?>) annotation.values.get(1)).contains(Type.getType(class_636.class))) {
            return;
        }
        for (Method method : mixinClass.getDeclaredMethods()) {
            Inject inject = method.getAnnotation(Inject.class);
            // Mixin also matches the other listed methods and injection points; here only the
            // first of each is compared.
            if (inject != null && inject.method()[0].equals("method_2918") && inject.at()[0].value().equals("HEAD")) {
                method.setAccessible(true);
                attackHandler = method;
                mixin = subclass(mixinClass).getConstructor().newInstance();
            }
        }
    }

    private static Class<?> subclass(Class<?> parent) throws IllegalAccessException {
        String parentName = Type.getInternalName(parent);
        ClassWriter writer = new ClassWriter(ClassWriter.COMPUTE_MAXS);
        writer.visit(Opcodes.V17, Opcodes.ACC_PUBLIC, parentName + "$Applied", null, parentName, null);
        MethodVisitor constructor = writer.visitMethod(Opcodes.ACC_PUBLIC, "<init>", "()V", null, null);
        constructor.visitVarInsn(Opcodes.ALOAD, 0);
        constructor.visitMethodInsn(Opcodes.INVOKESPECIAL, parentName, "<init>", "()V", false);
        constructor.visitInsn(Opcodes.RETURN);
        constructor.visitMaxs(0, 0);
        writer.visitEnd();
        return MethodHandles.privateLookupIn(parent, MethodHandles.lookup()).defineClass(writer.toByteArray());
    }
}
