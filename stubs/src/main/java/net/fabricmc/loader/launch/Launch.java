package net.fabricmc.loader.launch;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

/** Stand-in for Fabric Loader's launch: loads classes through Mixin, starts the mod and the game. */
public final class Launch extends ClassLoader {
	static final Launch LOADER = new Launch();
	static IMixinTransformer transformer;

	private Launch() {
		super(Launch.class.getClassLoader());
	}

	public static void main(String[] args) throws Exception {
		JsonObject mod = JsonParser.parseReader(new InputStreamReader(
				LOADER.getResourceAsStream("fabric.mod.json"), StandardCharsets.UTF_8)).getAsJsonObject();
		MixinBootstrap.init();
		// Each mixins entry must be a plain string here; Fabric also accepts objects that give a
		// config and an environment.
		mod.getAsJsonArray("mixins").forEach(config -> Mixins.addConfiguration(config.getAsString()));
		Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
		gotoPhase.setAccessible(true);
		gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
		gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
		// Only the client entrypoints of one fabric.mod.json run here; Fabric Loader also runs
		// main entrypoints first, for every mod.
		for (var entrypoint : mod.getAsJsonObject("entrypoints").getAsJsonArray("client")) {
			Object initializer = LOADER.loadClass(entrypoint.getAsString()).getConstructor().newInstance();
			initializer.getClass().getMethod("onInitializeClient").invoke(initializer);
		}
		Class<?> game = LOADER.loadClass("net.minecraft.client.Minecraft");
		game.getMethod("run").invoke(game.getMethod("getInstance").invoke(null));
	}

	@Override
	protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
		synchronized (this.getClassLoadingLock(name)) {
			Class<?> loaded = this.findLoadedClass(name);
			// The JDK, Mixin, ASM, Gson and this launch stay with the parent, so all see one copy.
			if (loaded == null && !name.matches("(java|jdk|sun|org\\.spongepowered|org\\.objectweb|com\\.google|net\\.fabricmc\\.loader\\.launch)\\..*")) {
				try (InputStream in = this.getParent().getResourceAsStream(name.replace('.', '/') + ".class")) {
					if (in != null) {
						byte[] bytes = transformer.transformClassBytes(name, name, in.readAllBytes());
						loaded = this.defineClass(name, bytes, 0, bytes.length);
					}
				} catch (IOException failed) {
					throw new ClassNotFoundException(name, failed);
				}
			}
			return loaded != null ? loaded : super.loadClass(name, resolve);
		}
	}
}
