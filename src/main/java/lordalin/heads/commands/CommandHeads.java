/*
 * Registers a Brigadier command tree whose literal and argument names are read from ConfigPlugin
 * once, when register runs. The tree has reload, settings and two give forms, give player <nick>
 * [target] and give value <value> [target], and each is gated by its own permission. Both give
 * paths check the target synchronously, create the head through ManagerHead's future and then add
 * it in a callback. The callback checks the target again, because the player can leave or fill the
 * inventory while the head is being built.
 */
package lordalin.heads.commands;

import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import io.papermc.paper.command.brigadier.CommandSourceStack;
import io.papermc.paper.command.brigadier.Commands;

import java.util.concurrent.CompletableFuture;

import net.kyori.adventure.text.Component;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

import lordalin.heads.VSHeads;
import lordalin.heads.configs.ConfigMessage;
import lordalin.heads.configs.ConfigPlugin;
import lordalin.heads.data.DataPermissions;
import lordalin.heads.managers.ManagerHead;
import lordalin.heads.text.TextBuilder;
import lordalin.heads.text.TextService;

@SuppressWarnings("UnstableApiUsage")
public class CommandHeads {
	private final VSHeads plugin;
	public CommandHeads(VSHeads plugin) { this.plugin = plugin; }

	/**
	 * Trims the input and turns inner spaces into underscores, so the result can serve as a
	 * Brigadier argument name and lookup key. For example, " My Nick " becomes "My_Nick", while
	 * null or "   " gives the fallback.
	 */
	private String safeArg(String input, String fallback) {
		if (input == null || input.trim().isEmpty()) return fallback;
		return input.trim().replace(" ", "_");
	}

	public void register(Commands registrar) {
		ConfigPlugin cfg = plugin.getSettingsConfig();

		String mainCmd = cfg.commands.main;

		String reloadCmd = cfg.commands.subCommands.reload;
		String settingsCmd = cfg.commands.subCommands.settings;
		String giveCmd = cfg.commands.subCommands.give;
		String litPlayer = cfg.commands.subCommands.player;
		String litValue = cfg.commands.subCommands.value;

		String argNick = safeArg(cfg.commands.commandDescription.nick, "Nick");
		String argValDesc = safeArg(cfg.commands.commandDescription.value, "Value");
		String argTarget = safeArg(cfg.commands.commandDescription.target, "Target");

		// The root node is visible to senders holding any one of the three permissions, and
		// running it bare shows the usage message. string() accepts one word or a quoted phrase,
		// while the target uses word() and so takes no spaces.
		registrar.register(
				Commands.literal(mainCmd)
						.requires(ctx -> {
							CommandSender sender = ctx.getSender();
							return sender.hasPermission(DataPermissions.RELOAD) ||
									sender.hasPermission(DataPermissions.SETTINGS) ||
									sender.hasPermission(DataPermissions.GIVE);
						})
						.executes(this::executeHelp)
						.then(Commands.literal(reloadCmd)
								.requires(ctx -> ctx.getSender().hasPermission(DataPermissions.RELOAD))
								.executes(this::executeReload)
						)
						.then(Commands.literal(settingsCmd)
								.requires(ctx -> ctx.getSender().hasPermission(DataPermissions.SETTINGS))
								.executes(this::executeSettings)
						)
						.then(Commands.literal(giveCmd)
								.requires(ctx -> ctx.getSender().hasPermission(DataPermissions.GIVE))
								.then(Commands.literal(litPlayer)
										.then(Commands.argument(argNick, StringArgumentType.string())
												.executes(ctx -> executeGivePlayer(ctx, StringArgumentType.getString(ctx, argNick), null))
												.then(Commands.argument(argTarget, StringArgumentType.word())
														.suggests(this::suggestPlayers)
														.executes(ctx -> executeGivePlayer(ctx, StringArgumentType.getString(ctx, argNick), StringArgumentType.getString(ctx, argTarget)))
												)
										)
								)
								.then(Commands.literal(litValue)
										.then(Commands.argument(argValDesc, StringArgumentType.string())
												.executes(ctx -> executeGiveValue(ctx, StringArgumentType.getString(ctx, argValDesc), null))
												.then(Commands.argument(argTarget, StringArgumentType.word())
														.suggests(this::suggestPlayers)
														.executes(ctx -> executeGiveValue(ctx, StringArgumentType.getString(ctx, argValDesc), StringArgumentType.getString(ctx, argTarget)))
												)
										)
								)
						)
						.build(),
				""
		);
	}

	/**
	 * Matches by prefix without regard to case but suggests names in their real case. For example,
	 * typed "st" suggests "Steve"; an empty remainder suggests every online player.
	 */
	private CompletableFuture<Suggestions> suggestPlayers(CommandContext<CommandSourceStack> context, SuggestionsBuilder builder) {
		String remaining = builder.getRemaining().toLowerCase();
		for (Player player : Bukkit.getOnlinePlayers()) {
			if (player.getName().toLowerCase().startsWith(remaining)) builder.suggest(player.getName());
		}
		return builder.buildFuture();
	}

	private int executeHelp(CommandContext<CommandSourceStack> context) {
		CommandSender sender = context.getSource().getSender();
		ConfigMessage msg = plugin.getMessageConfig();

		// Nothing is sent when the usage message is unset, and the command still reports success.
		if (msg.errors.invalidUsage != null) TextService.sendMessage(sender, msg.errors.invalidUsage);
		return 1;
	}

	private int executeReload(CommandContext<CommandSourceStack> context) {
		CommandSender sender = context.getSource().getSender();

		plugin.reloadConfiguration().thenRun(() -> {
			// Console senders are skipped because reloadConfiguration already messages the
			// console. If the reload fails, this callback never runs.
			if (sender instanceof Player) TextService.sendMessage(sender, plugin.getMessageConfig().success.reload);
		});
		return 1;
	}

	private int executeSettings(CommandContext<CommandSourceStack> context) {
		CommandSender sender = context.getSource().getSender();

		if (sender instanceof Player player) {
			plugin.getSettingsMenu().open(player);
		} else {
			// The settings menu can only open for a player.
			sender.sendMessage("[WK-Heads] The command is not available in the console.");
		}
		return 1;
	}

	private int executeGivePlayer(CommandContext<CommandSourceStack> context, String nick, String targetName) {
		CommandSender sender = context.getSource().getSender();
		ConfigMessage msg = plugin.getMessageConfig();
		ConfigPlugin cfg = plugin.getSettingsConfig();

		Player targetPlayer = getAndCheckTarget(sender, targetName, msg);
		if (targetPlayer == null) return 1;

		// The nick is passed through as the name for the not-found message.
		ManagerHead.createHeadByPlayer(nick, plugin, cfg, cfg.technical.debugMode)
				.thenAccept(head -> addHeadToInventory(targetPlayer, sender, head, nick, msg));
		return 1;
	}

	private int executeGiveValue(CommandContext<CommandSourceStack> context, String value, String targetName) {
		CommandSender sender = context.getSource().getSender();
		ConfigMessage msg = plugin.getMessageConfig();
		ConfigPlugin cfg = plugin.getSettingsConfig();

		Player targetPlayer = getAndCheckTarget(sender, targetName, msg);
		if (targetPlayer == null) return 1;

		ManagerHead.createHeadByValue(value, plugin, cfg, cfg.technical.debugMode)
				.thenAccept(head -> addHeadToInventory(targetPlayer, sender, head, targetPlayer.getName(), msg));
		return 1;
	}

	/**
	 * Returns null after telling the sender why, or returns the player to receive the head. When
	 * no target name is given, the sender is the target, and the console must always name one. A
	 * full inventory, where firstEmpty gives -1, is rejected before any head is built.
	 */
	private Player getAndCheckTarget(CommandSender sender, String targetName, ConfigMessage msg) {
		Player targetPlayer;
		if (targetName != null) {
			targetPlayer = Bukkit.getPlayerExact(targetName);
			if (targetPlayer == null) {
				TextBuilder.of("{PLAYER}", Component.text(targetName)).sendTo(sender, msg.actions.targetOffline);
				return null;
			}
		} else {
			if (sender instanceof Player player) {
				targetPlayer = player;
			} else {
				sender.sendMessage("[WK-Heads] Console must specify a target player.");
				return null;
			}
		}

		if (targetPlayer.getInventory().firstEmpty() == -1) {
			if (sender.equals(targetPlayer)) {
				TextService.sendMessage(sender, msg.blocks.inventoryFull);
			} else {
				TextBuilder.of("{PLAYER}", Component.text(targetPlayer.getName())).sendTo(sender, msg.blocks.targetInventoryFull);
			}
			return null;
		}
		return targetPlayer;
	}

	private void addHeadToInventory(Player target, CommandSender sender, ItemStack head, String playerNameForMsg, ConfigMessage msg) {
		// A target who left during head creation gets nothing, and no message is sent.
		if (!target.isOnline()) return;

		if (target.getInventory().firstEmpty() == -1) {
			if (sender.equals(target)) {
				TextService.sendMessage(sender, msg.blocks.inventoryFull);
			} else {
				TextBuilder.of("{PLAYER}", Component.text(target.getName())).sendTo(sender, msg.blocks.targetInventoryFull);
			}
			return;
		}

		// A null head means creation failed, and the sender is told the named player was not
		// found.
		if (head == null) {
			TextBuilder.of("{PLAYER}", Component.text(playerNameForMsg)).sendTo(sender, msg.errors.playerNotFound);
		} else {
			target.getInventory().addItem(head);
			// The target is told only when someone else gave the head, and the sender is always
			// told. A self-give therefore yields exactly one message.
			if (!sender.equals(target)) TextBuilder.of("{PLAYER}", Component.text(target.getName())).sendTo(target, msg.success.give);
			TextBuilder.of("{PLAYER}", Component.text(target.getName())).sendTo(sender, msg.success.give);
		}
	}
}
