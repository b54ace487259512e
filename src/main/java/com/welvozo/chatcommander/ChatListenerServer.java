/*
 * Appends every chat message to one shared file per day, as "[HH:mm:ss] name: message". Day files
 * are grouped into one folder per month under Date Logs. The folder and file names are both
 * derived from the same Date, so they always agree for a given message.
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
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class ChatListenerServer implements Listener{

	@SuppressWarnings("deprecation")
	@EventHandler
	public void onPlayerChat(AsyncPlayerChatEvent event){
		Date dateobj = new Date();
		DateFormat df = new SimpleDateFormat("HH:mm:ss");
		// Gives a two-digit month, a dash, the full month name, a dash and the four-digit year,
		// for example 03-March- followed by the year. Month and weekday names follow the default
		// locale.
		DateFormat folderDate = new SimpleDateFormat("MM-MMMMMMMMM-yyyy");
		DateFormat fileDate = new SimpleDateFormat("EEEEEEEEE dd MMMMMMMMM");
		String logFolder = ".//plugins//Chat Commander//logs//Date Logs//" + folderDate.format(dateobj);
		String playerName = event.getPlayer().toString().replace("CraftPlayer{name=", "").replace("}", "");
        File loc = new File(logFolder);
        File log = new File(logFolder, fileDate.format(dateobj) + ".txt");
        try {
        	// mkdirs creates the month folder on the first event of a month and does nothing
        	// afterwards. createNewFile leaves an existing day file untouched, so earlier lines
        	// are kept.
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
