/*
 * Handles /pc by sending 101 blank lines and then a framed notice to the sender only. No other
 * player receives anything.
 */
package com.welvozo.chatcommander;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class CommandClearPrivateChat implements CommandExecutor{
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(cmd.getName().equalsIgnoreCase("pc")){
				// Indices 0 through 100 give 101 blank messages.
				for (int i = 0; i < 101; i++){
					sender.sendMessage("");
			}
			sender.sendMessage("################################");
			sender.sendMessage("");
			sender.sendMessage("Your private chat has been cleared");
			sender.sendMessage("");
			sender.sendMessage("################################");
			// Returning true stops Bukkit from printing the command's usage text.
			return true;
		}
		// False makes Bukkit show the usage text for any other command routed to this executor.
		return false;
	}

}
