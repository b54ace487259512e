/*
 * Records each join in the shared daily log, as "[HH:mm:ss] name joined the server.". The handler
 * creates the month folder and the day file on demand, then appends the line and closes the
 * writer.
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

public class JoinListenerServer implements Listener{

	@SuppressWarnings("deprecation")
	@EventHandler
	public void onPlayerJoin(PlayerJoinEvent event){
		Date dateobj = new Date();
		DateFormat df = new SimpleDateFormat("HH:mm:ss");
		DateFormat folderDate = new SimpleDateFormat("MM-MMMMMMMMM-yyyy");
		// The day file name has no year in it. Only the month folder, whose name does include the
		// year, keeps the same day in different years apart.
		DateFormat fileDate = new SimpleDateFormat("EEEEEEEEE dd MMMMMMMMM");
		// The path is relative, so it is resolved against the server's working directory rather
		// than the plugin's data folder.
		String logFolder = ".//plugins//Chat Commander//logs//Date Logs//" + folderDate.format(dateobj);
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
	        file.write("[" + df.format(dateobj)+ "] " + playerName + " joined the server.");
	        file.newLine();
	        file.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
}
