/*
 * Records each quit in the shared daily log, as "[HH:mm:ss] name left the server.". Read together
 * with the join lines, the day file shows who was online and when.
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

public class QuitListenerServer implements Listener{

	@SuppressWarnings("deprecation")
	@EventHandler
	public void onPlayerQuit(PlayerQuitEvent event){
		Date dateobj = new Date();
		DateFormat df = new SimpleDateFormat("HH:mm:ss");
		DateFormat folderDate = new SimpleDateFormat("MM-MMMMMMMMM-yyyy");
		DateFormat fileDate = new SimpleDateFormat("EEEEEEEEE dd MMMMMMMMM");
		// Combines the fixed Date Logs path with the current month folder. The doubled slashes
		// collapse to single separators when the File is built.
		String logFolder = ".//plugins//Chat Commander//logs//Date Logs//" + folderDate.format(dateobj);
		String playerName = event.getPlayer().toString().replace("CraftPlayer{name=", "").replace("}", "");
        File loc = new File(logFolder);
        File log = new File(logFolder, fileDate.format(dateobj) + ".txt");
        try {
        	loc.mkdirs();
		    // Any failure here is only printed as a stack trace. The FileWriter below still tries
		    // to open the file and fails separately if it cannot.
		    log.createNewFile();
		} catch (Exception e1) {
			e1.printStackTrace();
		}		
		try {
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
