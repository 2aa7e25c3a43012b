/*
 * Loads three audio resources into prefetched Players at construction, registering itself as
 * listener on each. Track 0 is MIDI and loops without end; tracks 1 and 2 are MP3 and play once.
 * Playback starts only when the midlet's screenIndex is 1. When either one-shot track reaches its
 * end, the menu track restarts through playTrack.
 */
package unnamed;

import com.ei.cricket.MainMidlet;

import java.io.InputStream;

import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.media.PlayerListener;

public  final class SoundPlayer implements PlayerListener {

	private  Player players[];

	private  int currentTrack = 0;

	// the looping menu track and the one-shot effect played on a click
	public final int startMusic = 0, clicksound = 2;

	private  String trackPaths[] = { "/menuBG.mid", "/crwd.mp3",
			"/Bat_Strike_2.mp3" };

	private  MainMidlet midlet;

	/**
	 * Any failure while building players is printed and ends the loop, so the players that follow
	 * stay null; stopAll and playTrack catch the exceptions that result.
	 */
	public SoundPlayer(MainMidlet midlet) {
		try {
			this.midlet = midlet;

			players = new Player[trackPaths.length];

			InputStream is = null;
			for (int i = 0; i < players.length; i++) {
				is = this.getClass().getResourceAsStream(trackPaths[i] );
				if (i == 0)
					players[i] = Manager.createPlayer(is, "audio/midi");
				else if (i == 1) 
					players[i] = Manager.createPlayer(is, "audio/mpeg");
				else if (i == 2) 
					players[i] = Manager.createPlayer(is, "audio/mpeg");
				
				// Prefetching acquires the media resources up front, which shortens the delay when
				// start() is later called.
				players[i].realize();
				players[i].prefetch();
				players[i].addPlayerListener(this);
				// A loop count of -1 repeats the track without end; 1 plays it once.
				if (i == 0)
					players[i].setLoopCount(-1);
				else if (i == 1)
					players[i].setLoopCount(1);
				else if (i == 2) 
					players[i].setLoopCount(1);
			}
			is.close();
		} catch (Exception exe) {
			System.out.println("Execption in SoundPlayer "+exe);
		}
	}
	
	public final void stopAll() {
		try {
			// Only players in the STARTED state are stopped; any exception is ignored.
			if(currentTrack != -1 && players[currentTrack].getState() == Player.STARTED){
				players[currentTrack].stop();
			}
			
			if(players[1].getState() == Player.STARTED){
				players[1].stop(); 
			}
			
			if(players[2].getState() == Player.STARTED){
				players[2].stop();
			}
			
		} catch (Exception e) {
		}
	}

	public final void playTrack(int trackIndex) {
		// Nothing plays unless screenIndex is 1. Track 0 stops everything first, while other
		// tracks start over whatever is already playing.
		if(midlet.screenIndex == 0){
			return;
		}
		try {
			if (midlet.screenIndex == 1  && trackIndex == 0) {
				stopAll();//Stops all the currently playing tracks
				players[trackIndex].start();
				currentTrack = trackIndex;
			} else if(midlet.screenIndex == 1) {
				players[trackIndex].start();
			}
		} catch (Exception e) {
			System.out.println(">**>:"+e);
		}
	}

	public final void playerUpdate(Player player,String event,Object eventData) {
		System.out.println("playeeeeeeeeeeeeeeeeeeeeeeeeeeeeer"+event);
		if(event == PlayerListener.END_OF_MEDIA){
			// Each one-shot effect hands back to the menu music, which is still subject to the
			// screenIndex check in playTrack.
			if(player == players[1] || player == players[2]){
				playTrack(startMusic);
			}
		}
	}

	
	
}
