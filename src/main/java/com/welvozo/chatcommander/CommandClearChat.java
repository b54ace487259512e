/*
 * Answers /cc by pushing every online player's chat out of view with 101 blank lines, then a
 * five-line banner saying the chat was cleared.
 */
package com.welvozo.chatcommander;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CommandClearChat implements CommandExecutor{
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(cmd.getName().equalsIgnoreCase("cc")){
			for (Player player : sender.getServer().getOnlinePlayers()){
				// The same 101 blank lines as /pc, sent to every online player.
				for (int i = 0; i < 101; i++){
					player.sendMessage("");
				}
				player.sendMessage("################################");
				player.sendMessage("");
				player.sendMessage("The chat has been cleared");
				player.sendMessage("");
				player.sendMessage("################################");
			}
			return true;
		}
		// Any other command name gives false, so the server answers with that command's usage
		// instead.
		return false;
	}

}
