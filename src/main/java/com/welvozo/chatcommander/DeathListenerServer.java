/*
 * Appends each death message to the shared daily log under the current month's folder, as
 * "[HH:mm:ss] message". No player name is prepended, so the line shows who died only if the death
 * message text itself contains the name.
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
import org.bukkit.event.entity.PlayerDeathEvent;

public class DeathListenerServer implements Listener {
	
	@SuppressWarnings("deprecation")
	@EventHandler
	public void onPlayerDeath(PlayerDeathEvent event){
		Date dateobj = new Date();
		DateFormat df = new SimpleDateFormat("HH:mm:ss");
		DateFormat folderDate = new SimpleDateFormat("MM-MMMMMMMMM-yyyy");
		DateFormat fileDate = new SimpleDateFormat("EEEEEEEEE dd MMMMMMMMM");
		String logFolder = ".//plugins//Chat Commander//logs//Date Logs//" + folderDate.format(dateobj);
        File loc = new File(logFolder);
        File log = new File(logFolder, fileDate.format(dateobj) + ".txt");
        try {
        	// The death line goes into the same day file that the chat, command, join and quit
        	// listeners write to, so events interleave in time order.
        	loc.mkdirs();
		    log.createNewFile();
		} catch (Exception e1) {
			e1.printStackTrace();
		}		
		try {
			FileWriter fw = new FileWriter(log, true);
	        BufferedWriter file = new BufferedWriter(fw);
	        file.write("[" + df.format(dateobj)+ "] " + event.getDeathMessage());
	        file.newLine();
	        file.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

}
