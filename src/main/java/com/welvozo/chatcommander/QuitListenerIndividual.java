/*
 * Records each quit in the player's own log, as "[dd/MM/yy HH:mm:ss] name left the server.". Its
 * wording mirrors the join entry, so a player's sessions can be read off as join and quit pairs.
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
import org.bukkit.event.player.PlayerQuitEvent;

public class QuitListenerIndividual implements Listener {
	
	@SuppressWarnings("deprecation")
	@EventHandler
	public void onPlayerQuit(PlayerQuitEvent event){
		DateFormat df = new SimpleDateFormat("dd/MM/yy HH:mm:ss");
		Date dateobj = new Date();
		// Uses the same stripping as the join listener, so quit lines land in the same file as
		// that player's join lines.
		String playerName = event.getPlayer().toString().replace("CraftPlayer{name=", "").replace("}", "");
		String logFolder = ".//plugins//Chat Commander//logs//Player Logs";
        File log = new File(logFolder, playerName + ".txt");
        try {
		    log.createNewFile();
		} catch (Exception e1) {
			e1.printStackTrace();
		}		
		try {
			// Opening in append mode keeps the player's earlier entries. close() flushes the
			// buffered line to disk.
			FileWriter fw = new FileWriter(log, true);
	        BufferedWriter file = new BufferedWriter(fw);
	        file.write("[" + df.format(dateobj)+ "] " + playerName + " left the server.");
	        file.newLine();
	        file.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

}
