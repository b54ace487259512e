/*
 * Appends each command a player types to that player's own log, as "[dd/MM/yy HH:mm:ss] Command:
 * /text". The preprocess event fires before the command runs, so every attempt is logged whether
 * or not the command succeeds.
 */
package com.welvozo.chatcommander;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;

public class CommandListenerIndividual implements Listener{

	@SuppressWarnings("deprecation")
	@EventHandler
	public void onPlayerCommand(PlayerCommandPreprocessEvent event){
		DateFormat df = new SimpleDateFormat("dd/MM/yy HH:mm:ss");
		Date dateobj = new Date();
		String playerName = event.getPlayer().toString().replace("CraftPlayer{name=", "").replace("}", "");
		String logFolder = ".//plugins//Chat Commander//logs//Player Logs";
        File log = new File(logFolder, playerName + ".txt");
        try {
		    // Relies on the Player Logs folder already existing, because no mkdirs is called here,
		    // unlike in the daily-log listeners.
		    log.createNewFile();
		} catch (Exception e1) {
			e1.printStackTrace();
		}		
		try {
			FileWriter fw = new FileWriter(log, true);
	        BufferedWriter file = new BufferedWriter(fw);
	        // getMessage includes the leading slash and all arguments exactly as typed.
	        file.write("[" + df.format(dateobj)+ "] Command: " + event.getMessage());
	        file.newLine();
	        file.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
}
