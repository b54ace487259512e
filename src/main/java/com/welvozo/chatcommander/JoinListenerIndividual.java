/*
 * Records each join in the player's own log, as "[dd/MM/yy HH:mm:ss] name joined the server.". The
 * file name and the logged name both come from the stripped toString.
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
import org.bukkit.event.player.PlayerJoinEvent;

public class JoinListenerIndividual implements Listener {
	
	@SuppressWarnings("deprecation")
	@EventHandler
	public void onPlayerJoin(PlayerJoinEvent event){
		DateFormat df = new SimpleDateFormat("dd/MM/yy HH:mm:ss");
		Date dateobj = new Date();
		String playerName = event.getPlayer().toString().replace("CraftPlayer{name=", "").replace("}", "");
		String logFolder = ".//plugins//Chat Commander//logs//Player Logs";
        // The chat, command, join, quit and death listeners for a player all append to this same
        // name.txt, so one file holds that player's whole history.
        File log = new File(logFolder, playerName + ".txt");
        try {
		    log.createNewFile();
		} catch (Exception e1) {
			e1.printStackTrace();
		}		
		try {
			// The true flag opens the file in append mode. Without it, each join would overwrite
			// the file's earlier contents.
			FileWriter fw = new FileWriter(log, true);
	        BufferedWriter file = new BufferedWriter(fw);
	        file.write("[" + df.format(dateobj)+ "] " + playerName + " joined the server.");
	        file.newLine();
	        file.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

}
