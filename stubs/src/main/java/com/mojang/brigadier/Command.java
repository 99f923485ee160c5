package com.mojang.brigadier;

import com.mojang.brigadier.context.CommandContext;

/** Stand-in for Brigadier's command. */
@FunctionalInterface
public interface Command {
	int run(CommandContext context);
}
