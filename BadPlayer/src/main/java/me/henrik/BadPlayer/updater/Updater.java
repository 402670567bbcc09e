package me.henrik.BadPlayer.updater;

import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import org.bukkit.plugin.java.JavaPlugin;
import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.JSONValue;

/**
 * Downloads the project's newest file from the update server into the server's update folder, from where
 * the server installs it at its next start.
 */
public class Updater {

	public enum UpdateType {
		/**
		 * Takes the newest file without comparing its version to the running one.
		 */
		NO_VERSION_CHECK
	}

	public Updater(JavaPlugin plugin, int id, File file, UpdateType type, boolean announce) {
		// The update server's files API; the system property updater.host points it at another server.
		String host = System.getProperty("updater.host", "https://servermods.forgesvc.net");
		try (Reader in = new InputStreamReader(new URL(host + "/servermods/files?projectIds=" + id).openStream(), StandardCharsets.UTF_8)) {
			JSONArray files = (JSONArray) JSONValue.parse(in);
			if(files == null || files.isEmpty()) {
				if(announce) {
					System.out.println("[Punishers] The update server has no files for project " + id + ".");
				}
				return;
			}
			// The files come oldest first, so the last one is the newest.
			JSONObject latest = (JSONObject) files.get(files.size() - 1);
			File updateFolder = new File(file.getAbsoluteFile().getParentFile(), "update");
			updateFolder.mkdirs();
			if(announce) {
				System.out.println("[Punishers] Downloading " + latest.get("name") + " into " + updateFolder + ".");
			}
			try (InputStream download = new URL((String) latest.get("downloadUrl")).openStream()) {
				Files.copy(download, new File(updateFolder, file.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
			}
		} catch (Exception e) {
			if(announce) {
				System.out.println("[Punishers] Could not download the update: " + e);
			}
		}
	}
}
