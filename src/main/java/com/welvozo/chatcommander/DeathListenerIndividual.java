/*
 * Appends a dying player's death message to that player's own log, as "[dd/MM/yy HH:mm:ss]
 * message". Unlike the chat and command entries, no label is added; the death message text is
 * written as is.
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

public class DeathListenerIndividual implements Listener {
	
	@SuppressWarnings("deprecation")
	@EventHandler
	public void onPlayerDeath(PlayerDeathEvent event){
		DateFormat df = new SimpleDateFormat("dd/MM/yy HH:mm:ss");
		Date dateobj = new Date();
		// For this event the entity is the player who died. Its toString is stripped the same way
		// as in the other listeners, so the entry lands in the same name.txt file.
		String playerName = event.getEntity().toString().replace("CraftPlayer{name=", "").replace("}", "");
		String logFolder = ".//plugins//Chat Commander//logs//Player Logs";
        File log = new File(logFolder, playerName + ".txt");
        try {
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
