/*
 * Writes every command into the same day file that chat, joins, quits and deaths use, as
 * "[HH:mm:ss] name: /command args". A command line therefore looks like a chat line except for its
 * leading slash. Each event rebuilds the month folder and day file names from the current time.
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

public class CommandListenerServer implements Listener{

	@SuppressWarnings("deprecation")
	@EventHandler
	public void onPlayerCommand(PlayerCommandPreprocessEvent event){
		Date dateobj = new Date();
		DateFormat df = new SimpleDateFormat("HH:mm:ss");
		DateFormat folderDate = new SimpleDateFormat("MM-MMMMMMMMM-yyyy");
		// Gives the full weekday name, a two-digit day and the full month name, for example
		// Tuesday 05 March, which yields one file per calendar day.
		DateFormat fileDate = new SimpleDateFormat("EEEEEEEEE dd MMMMMMMMM");
		String logFolder = ".//plugins//Chat Commander//logs//Date Logs//" + folderDate.format(dateobj);
		// Uses the same prefix-and-brace stripping as the other listeners, so names match those in
		// the per-player logs.
		String playerName = event.getPlayer().toString().replace("CraftPlayer{name=", "").replace("}", "");
        File loc = new File(logFolder);
        File log = new File(logFolder, fileDate.format(dateobj) + ".txt");
        try {
        	loc.mkdirs();
		    log.createNewFile();
		} catch (Exception e1) {
			e1.printStackTrace();
		}		
		try {
			FileWriter fw = new FileWriter(log, true);
	        BufferedWriter file = new BufferedWriter(fw);
	        file.write("[" + df.format(dateobj)+ "] " + playerName + ": " + event.getMessage());
	        file.newLine();
	        file.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
}
