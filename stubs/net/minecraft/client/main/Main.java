// Stand-in for the game under Fabric Loader or NeoForge. Arguments: fabric or neoforge, game folder.
package net.minecraft.client.main;

import com.mojang.brigadier.CommandDispatcher;

import java.io.*;
import java.net.URL;
import java.nio.file.*;
import java.util.List;
import java.util.regex.*;

import net.fabricmc.api.*;
import net.fabricmc.fabric.api.client.command.v2.*;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.commands.CommandSourceStack;
import net.neoforged.bus.api.*;
import net.neoforged.fml.common.*;
import net.neoforged.fml.loading.FMLPaths;
import net.neoforged.neoforge.client.event.RegisterClientCommandsEvent;

import org.objectweb.asm.*;
import org.objectweb.asm.tree.*;

// As the loader's class loader, it defines the game and mod classes and weaves the mixin in.
public final class Main extends ClassLoader implements Opcodes {
	private static final String INFO = "org/spongepowered/asm/mixin/injection/callback/CallbackInfo";
	private final ClassNode mixin;
	private final String target;

	private Main() throws IOException {
		super(Main.class.getClassLoader());
		mixin = read(json("ultraeasyalias.mixins.json", "package") + "." + json("ultraeasyalias.mixins.json", "client"));
		target = ((Type) ((List<?>) mixin.invisibleAnnotations.get(0).values.get(1)).get(0)).getClassName();
	}

	/**
	 * Unlike the game's Main, it reloads this class through a new Main loader, invoking start
	 * reflectively so that start runs inside that loader, and replays the slash lines of standard
	 * input as commands.
	 */
	public static void main(String[] args) throws Exception {
		new Main().loadClass(Main.class.getName()).getMethod("start", String[].class).invoke(null, (Object) args);
	}

	public static void start(String[] args) throws Exception {
		Path config = Path.of(args.length > 1 ? args[1] : "run", "config");
		ClientPacketListener<?> connection = args[0].equals("fabric") ? fabric(config) : neoForge(config);
		Minecraft.getInstance().player = new LocalPlayer();
		new BufferedReader(new InputStreamReader(System.in)).lines().filter(line -> line.startsWith("/"))
			.forEach(line -> connection.sendCommand(line.substring(1)));
	}

	private static ClientPacketListener<?> fabric(Path config) throws Exception {
		FabricLoader.getInstance().configDir = config;
		((ModInitializer) create(json("fabric.mod.json", "main"))).onInitialize();
		((ClientModInitializer) create(json("fabric.mod.json", "client"))).onInitializeClient();
		var dispatcher = new CommandDispatcher<FabricClientCommandSource>();
		// Registry access is null here, where Fabric passes a CommandRegistryAccess.
		ClientCommandRegistrationCallback.EVENT.listeners().forEach(listener -> listener.register(dispatcher, null));
		return new ClientPacketListener<>(dispatcher, new FabricClientCommandSource());
	}

	// Finds the @Mod class and the subscribers among the mod's classes.
	private static ClientPacketListener<?> neoForge(Path config) throws Exception {
		FMLPaths.CONFIGDIR.path = config;
		IEventBus gameBus = BusBuilder.builder().build();
		Path classes = Path.of(Main.class.getResource("/META-INF/neoforge.mods.toml").toURI()).getParent().getParent();
		// Unlike FML, each @EventBusSubscriber goes on the game bus whatever its value, and each
		// @Mod constructor gets a separate new bus that Main never posts to.
		for (Path file : Files.walk(classes).filter(path -> path.toString().endsWith(".class")).toList()) {
			Class<?> type = Class.forName(classes.relativize(file).toString().replace(".class", "").replace('/', '.'));
			if (type.isAnnotationPresent(Mod.class)) {
				type.getConstructor(IEventBus.class).newInstance(BusBuilder.builder().build());
			}
			if (type.isAnnotationPresent(EventBusSubscriber.class)) {
				gameBus.register(type);
			}
		}
		var dispatcher = new CommandDispatcher<CommandSourceStack>();
		gameBus.post(new RegisterClientCommandsEvent(dispatcher));
		return new ClientPacketListener<>(dispatcher, new CommandSourceStack());
	}

	private static Object create(String name) throws Exception {
		return Class.forName(name).getConstructor().newInstance();
	}

	// The first string under key in a JSON file of the mod.
	private static String json(String resource, String key) throws IOException {
		String json = new String(Main.class.getResourceAsStream("/" + resource).readAllBytes());
		Matcher matcher = Pattern.compile("\"" + key + "\": \\[?\"([^\"]+)").matcher(json);
		return matcher.find() ? matcher.group(1) : null;
	}

	private ClassNode read(String name) throws IOException {
		ClassNode node = new ClassNode();
		new ClassReader(getResourceAsStream(name.replace('.', '/') + ".class")).accept(node, ClassReader.SKIP_FRAMES);
		return node;
	}

	// Only the JDK's classes come from the parent.
	@Override
	protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
		URL url = getResource(name.replace('.', '/') + ".class");
		Class<?> loaded = findLoadedClass(name);
		if (loaded != null || url == null || url.getProtocol().equals("jrt")) {
			return loaded != null ? loaded : super.loadClass(name, resolve);
		}
		try {
			byte[] bytes = name.equals(target) ? weave(read(name)) : url.openStream().readAllBytes();
			return defineClass(name, bytes, 0, bytes.length);
		} catch (IOException exception) {
			throw new ClassNotFoundException(name, exception);
		}
	}

	// A handler has @Inject(method = "...") as its only visible annotation; its method returns
	// when it cancels.
	private byte[] weave(ClassNode node) {
		// Unlike Mixin, each handler runs at the head of every method its @Inject names, receives
		// only this, the first argument and an always-cancellable CallbackInfo, keeps its own
		// name, and on cancel the method returns without a value.
		for (MethodNode handler : mixin.methods) {
			if (handler.visibleAnnotations == null) {
				continue;
			}
			for (MethodNode method : node.methods) {
				if (handler.visibleAnnotations.get(0).values.contains(List.of(method.name))) {
					MethodNode head = new MethodNode();
					Label proceed = new Label();
					head.visitVarInsn(ALOAD, 0);
					head.visitVarInsn(ALOAD, 1);
					head.visitTypeInsn(NEW, INFO);
					head.visitInsn(DUP);
					head.visitLdcInsn(method.name);
					head.visitInsn(ICONST_1);
					head.visitMethodInsn(INVOKESPECIAL, INFO, "<init>", "(Ljava/lang/String;Z)V", false);
					head.visitInsn(DUP_X2);
					head.visitMethodInsn(INVOKESPECIAL, node.name, handler.name, handler.desc, false);
					head.visitMethodInsn(INVOKEVIRTUAL, INFO, "isCancelled", "()Z", false);
					head.visitJumpInsn(IFEQ, proceed);
					head.visitInsn(RETURN);
					head.visitLabel(proceed);
					method.instructions.insert(head.instructions);
				}
			}
			node.methods.add(handler);
		}
		ClassWriter writer = new ClassWriter(ClassWriter.COMPUTE_FRAMES) {
			@Override
			protected ClassLoader getClassLoader() {
				return Main.this;
			}
		};
		node.accept(writer);
		return writer.toByteArray();
	}
}
