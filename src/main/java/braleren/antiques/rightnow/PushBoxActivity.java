/*
 * Runs a tile-map game as a chain of screens, replacing the content view for each: welcome, then
 * menu, then levels. Numbered messages to messageHandler switch screens: 1 goes from welcome to
 * menu, 2 from menu to the level at levelIndex, 3 from a level back to the menu, and 4 to the next
 * level. The activity owns the media players and the musicEnabled flag that MenuView reads, and
 * keeps held D-pad directions as bits in keyState.
 */
package braleren.antiques.rightnow;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import app.ui.LevelData;

public class PushBoxActivity extends Activity {
   WelcomeView welcomeView = null;
   WelcomeThread welcomeThread = null;
   MenuView menuView = null;
   BackgroundScrollThread menuThread = null;
   GameView gameView = null;
   boolean musicEnabled = true;
   MediaPlayer introSound, selectSound, gameMusic, menuMusic;
   /**
    * Fresh copies made by each loadLevel, so writes to these arrays never reach LevelData and
    * reloading starts the level as it began.
    */
   int[][] currentMap;
   int[][] targetMap;

   int levelIndex = 0;
   CharacterSprite player;
   PlayerMoveThread gameThread;
   /**
    * Bit 0x08 is up, 0x04 down, 0x02 left and 0x01 right; several can be set at once.
    */
   int keyState = 0;

   /**
    * Built while the activity is constructed on the main thread, so messages are handled there,
    * where setContentView may be called.
    */
   Handler messageHandler = new Handler() {
      @Override
      public void handleMessage(Message message) {
         // A thread of a destroyed activity may still post; its players are released by then.
         if (isDestroyed()) {
            return;
         }
         if (message.what == 1) {
            welcomeThread.setRunning(false);
            welcomeView = null;
            showMenu();
         } else if (message.what == 2){
            if(menuView != null) {
               // the menu's scroll thread ends with it
               menuThread.running = false;
               menuView = null;
            }
            loadLevel();
         } else if (message.what == 3){
            gameView = null;
            showMenu();
         }else if (message.what == 4){
            // Wraps around: with three maps and levelIndex 2, the test 3 > 3 fails and the index
            // goes back to 0.
            if(LevelData.maps.length > levelIndex + 1) {
               levelIndex++;
               loadLevel();
            } else {
               levelIndex = 0;
               loadLevel();
            }
         }
      }
   };

   public void showMenu() {
      menuView = new MenuView(this);
      setContentView(menuView);
      menuThread = new BackgroundScrollThread(this);
      menuThread.start();
   }

   public void showWelcome() {
      welcomeView = new WelcomeView(this);
      if (musicEnabled) {
         menuMusic.start();
      }
      setContentView(welcomeView);
      welcomeThread = new WelcomeThread(this);
      welcomeThread.start();
   }
   
   public void loadLevel() {
      // The width comes from row 0, so no row of the level may be longer than the first.
      currentMap = new int[LevelData.maps[levelIndex].length][LevelData.maps[levelIndex][0].length];
      for (int i = 0; i < LevelData.maps[levelIndex].length; i++) {
         for (int j = 0; j < LevelData.maps[levelIndex][i].length; j++) {
            currentMap[i][j] = LevelData.maps[levelIndex][i][j];
         }
      }
      targetMap = new int[LevelData.targetMaps[levelIndex].length][LevelData.targetMaps[levelIndex][0].length];
      for (int i = 0; i < LevelData.targetMaps[levelIndex].length; i++) {
         for (int j = 0; j < LevelData.targetMaps[levelIndex][i].length; j++) {
            targetMap[i][j] = LevelData.targetMaps[levelIndex][i][j];
         }
      }
      gameView = new GameView(this);
      player = new CharacterSprite(this);
      // The previous movement thread is asked to stop before a new one starts.
      if (gameThread != null) {
         gameThread.running = false;
      }
      gameThread = new PlayerMoveThread(this);
      gameThread.start();
      if (musicEnabled) {
         gameMusic.start();
      }
      setContentView(gameView);
   }
   
   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // Window features must be requested before any content view is set, so this precedes
      // showWelcome.
      requestWindowFeature(Window.FEATURE_NO_TITLE);
      getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN);
      introSound = MediaPlayer.create(this, R.raw.intro);
      selectSound = MediaPlayer.create(this, R.raw.selection);
      gameMusic = MediaPlayer.create(this, R.raw.gamemusic);
      gameMusic.setLooping(true);
      menuMusic = MediaPlayer.create(this, R.raw.menumusic);
      menuMusic.setLooping(true);
      showWelcome();
   }

   @Override
   protected void onDestroy() {
      super.onDestroy();
      // The players and threads are made again by the next onCreate, so these end with this activity.
      welcomeThread.setRunning(false);
      if (menuThread != null) {
         menuThread.running = false;
      }
      if (gameThread != null) {
         gameThread.running = false;
      }
      introSound.release();
      selectSound.release();
      gameMusic.release();
      menuMusic.release();
   }

   @Override
   public boolean onKeyDown(int keyCode, KeyEvent event) {
      if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
         // OR adds one direction without losing others: holding up then left gives 0x0A.
         keyState = keyState | 0x08;
      }
      if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
         keyState = keyState | 0x04;
      }
      if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
         keyState = keyState | 0x02;
      }
      if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
         keyState = keyState | 0x01;
      }
      // Reports the key as not handled.
      return false;
   }

   @Override
   public boolean onKeyUp(int keyCode, KeyEvent event) {
      if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
         // Each mask clears one direction bit: 0x37 drops 0x08, so releasing up from 0x0A leaves
         // 0x02 (left).
         keyState = keyState & 0x37;
      }
      if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
         keyState = keyState & 0x3B;
      }
      if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
         keyState = keyState & 0x3d;
      }
      if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
         keyState = keyState & 0x3E;

      }
      return false;
   }
}
