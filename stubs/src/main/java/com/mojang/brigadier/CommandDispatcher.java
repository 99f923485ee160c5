package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for Brigadier's dispatcher. */
public final class CommandDispatcher {
	private final Map<String, Command> commands = new HashMap<>();

	public void register(LiteralArgumentBuilder command) {
		this.commands.put(command.getLiteral(), command.getCommand());
	}

	public int execute(String input) {
		Command command = this.commands.get(input);
		if (command == null) {
			// Unknown input throws IllegalArgumentException here; Brigadier throws
			// CommandSyntaxException.
			throw new IllegalArgumentException(input);
		}
		return command.run(new CommandContext());
	}
}
