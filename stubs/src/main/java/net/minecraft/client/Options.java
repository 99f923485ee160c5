package net.minecraft.client;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the game's options. */
public final class Options {
	public final List<KeyMapping> keyMappings = new ArrayList<>();
}
