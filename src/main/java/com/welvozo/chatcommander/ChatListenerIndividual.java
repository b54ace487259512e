/*
 * Appends every chat message to a text file named after the sender, as a line like "[dd/MM/yy
 * HH:mm:ss] Chat Message: text". The handler opens the file in append mode, writes to it and
 * closes it on each event.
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

public class ChatListenerIndividual implements Listener{

	@SuppressWarnings("deprecation")
	@EventHandler
	public void onPlayerChat(AsyncPlayerChatEvent event){
		// Built per call because chat events can fire off the main thread, and SimpleDateFormat is
		// not thread-safe.
		DateFormat df = new SimpleDateFormat("dd/MM/yy HH:mm:ss");
		Date dateobj = new Date();
		// Cuts the "CraftPlayer{name=" prefix and the closing brace from toString(), so
		// CraftPlayer{name=Bob} becomes Bob, which is then used as the file name.
		String playerName = event.getPlayer().toString().replace("CraftPlayer{name=", "").replace("}", "");
		String logFolder = ".//plugins//Chat Commander//logs//Player Logs";
        File log = new File(logFolder, playerName + ".txt");
        try {
		    // createNewFile does not create parent folders, so the Player Logs folder must already
		    // exist. If it does not, this call and the FileWriter both fail, and only stack traces
		    // are printed.
		    log.createNewFile();
		} catch (Exception e1) {
			e1.printStackTrace();
		}		
		try {
			FileWriter fw = new FileWriter(log, true);
	        BufferedWriter file = new BufferedWriter(fw);
	        file.write("[" + df.format(dateobj)+ "] Chat Message: " + event.getMessage());
	        file.newLine();
	        file.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

}
