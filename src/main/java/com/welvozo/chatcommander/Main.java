/*
 * Serves as the plugin entry point. On enable it makes sure the data folder and config.yml exist
 * and creates the logs, Player Logs and Date Logs folders. It then reads three boolean config keys
 * to decide what to register: "clearchat" wires the cc and pc commands, "player" registers the
 * five per-player listeners, and "global" registers the five daily-log listeners. The three flags
 * are checked independently, so both log sets can run at once.
 */
package com.welvozo.chatcommander;

import java.io.File;

import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin{
			
	@Override
	public void onEnable(){
		try{
			if(!getDataFolder().exists()){
				getDataFolder().mkdirs();
			}
			File file = new File(getDataFolder(), "config.yml");
			if(!file.exists()){
				getLogger().info("Config.yml not found, creating!");
				// saveDefaultConfig copies the config.yml bundled with the plugin, and this branch
				// runs it only when no file exists yet, so existing settings are kept.
				saveDefaultConfig();
			} else{
				getLogger().info("Config.yml found, loading!");				
			}
		} catch(Exception exc){
			exc.printStackTrace();
		}
		try{
			// Creating the Player Logs folder here matters because the per-player listeners call
			// createNewFile without creating any parent folders.
			File root = new File(this.getDataFolder() + "/logs");
	        root.mkdirs();
	        
	        File players = new File(this.getDataFolder() + "/logs/Player Logs");
	        players.mkdirs();
	        
	        File dates = new File(this.getDataFolder() + "/logs/Date Logs");
	        dates.mkdirs();
		} catch(Exception exc){
			exc.printStackTrace();
		}
		// The config is read after the existence check, so on first start these flags come from
		// the default file that was just saved.
		if(getConfig().getBoolean("clearchat")){
			getCommand("cc").setExecutor(new CommandClearChat());
			getCommand("pc").setExecutor(new CommandClearPrivateChat());
		}
		if(getConfig().getBoolean("player")){
			getServer().getPluginManager().registerEvents(new ChatListenerIndividual(), this);
			getServer().getPluginManager().registerEvents(new CommandListenerIndividual(), this);
			getServer().getPluginManager().registerEvents(new JoinListenerIndividual(), this);
			getServer().getPluginManager().registerEvents(new QuitListenerIndividual(), this);
			getServer().getPluginManager().registerEvents(new DeathListenerIndividual(), this);
		}
		if(getConfig().getBoolean("global")){
			getServer().getPluginManager().registerEvents(new ChatListenerServer(), this);
			getServer().getPluginManager().registerEvents(new CommandListenerServer(), this);
			getServer().getPluginManager().registerEvents(new JoinListenerServer(), this);
			getServer().getPluginManager().registerEvents(new QuitListenerServer(), this);
			getServer().getPluginManager().registerEvents(new DeathListenerServer(), this);
		}
	}
	
	@Override
	public void onDisable(){		
	}
	
}
