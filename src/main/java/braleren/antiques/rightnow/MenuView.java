/*
 * Draws the game's menu on a SurfaceView and turns touches into actions on the owning
 * PushBoxActivity. A background, a logo and four stacked buttons (start, music, about, exit) are
 * drawn at fixed positions, and touches are matched against rectangles built from the same
 * bitmaps' sizes. A MenuDrawThread is started when the surface appears and ended when it goes. The
 * view reads and flips the activity's musicEnabled flag, drives its music players, and posts
 * message 2 to its handler to leave the menu for a level.
 */
package braleren.antiques.rightnow;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import app.ui.MenuDrawThread;

public class MenuView extends SurfaceView implements SurfaceHolder.Callback {
   /**
    * Supplies the music flag, the music players and the message handler, all of which must exist
    * before a touch reaches this view.
    */
   PushBoxActivity activity;
   Paint paint;
   /**
    * Moves only the background horizontally; the logo and buttons are drawn at fixed coordinates.
    */
   int offsetX = 0;
   /**
    * Decoded once in the constructor; their widths and heights also define the touch rectangles.
    */
   Bitmap startBitmap, musicOnBitmap, musicOffBitmap, aboutBitmap, exitButtonBitmap, backgroundBitmap, logoBitmap;
   MenuDrawThread renderThread;
   
   public MenuView(PushBoxActivity activity) {
      super(activity);
      this.activity = activity;
      // The first thread is created here and each later one in surfaceDestroyed. Each is started
      // in surfaceCreated, once a surface exists.
      renderThread = new MenuDrawThread(this, getHolder());
      getHolder().addCallback(this);
      paint = new Paint();
      startBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.startgame);
      musicOnBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.music_on);
      musicOffBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.music_off);
      aboutBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.about);
      exitButtonBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.exit);
      backgroundBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.menu_background);
      logoBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.menu_logo);

   }
   
   @Override
   protected void onDraw(Canvas canvas) {
      super.onDraw(canvas);
      canvas.drawBitmap(backgroundBitmap, offsetX, 0, paint);
      canvas.drawBitmap(logoBitmap, 21, 20, paint);

      canvas.drawBitmap(startBitmap, 60, 60, paint);
      // The music image follows the activity's flag, so a toggle shows up the next time onDraw
      // runs.
      if(activity.musicEnabled) {
         canvas.drawBitmap(musicOnBitmap, 60, 150, paint);
      } else {
         canvas.drawBitmap(musicOffBitmap, 60, 150, paint);
      }
      canvas.drawBitmap(aboutBitmap, 60, 240, paint);
      canvas.drawBitmap(exitButtonBitmap, 60, 330, paint);

   }
   
    /**
     * With every button bitmap 80 pixels tall, the zones run in y from 60 to 140 (start), 150 to
     * 230 (music), 240 to 320 (about) and 330 to 410 (exit), matching the drawn tops. No action
     * type is checked, so any touch event inside a zone triggers it.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
   	
     // hit-test the vertically stacked menu buttons
     if(event.getX() > 50 && event.getX() < startBitmap.getWidth()+50 && event.getY()> 60 && event.getY() < startBitmap.getHeight()+60) {
         // Menu music is paused before the game starts, so the music button can start it again.
         // Message 2 makes the activity load the current level.
         if(activity.menuMusic.isPlaying()) {
            activity.menuMusic.pause();
         }
    	 activity.messageHandler.sendEmptyMessage(2);
     }  
     else if(event.getX() > 50 && event.getX() < musicOnBitmap.getWidth()+50 && event.getY()> startBitmap.getHeight() +70 && event.getY()< musicOnBitmap.getHeight() + startBitmap.getHeight() + 70) {
        // Flipping first means the branch below acts on the new value: on starts only the menu
        // track, off pauses both tracks.
        activity.musicEnabled = !activity.musicEnabled;
        if(activity.musicEnabled) {
           if(!activity.menuMusic.isPlaying()) {
              activity.menuMusic.start();
           }
        } else {
           if(activity.menuMusic.isPlaying()) {
              activity.menuMusic.pause();
           }
           if(activity.gameMusic.isPlaying()) {
              activity.gameMusic.pause();
           }           
        }
     }
     else if (event.getX() > 50 && event.getX() < aboutBitmap.getWidth() + 50 && event.getY() > startBitmap.getHeight() + 80 + musicOnBitmap.getHeight() && event.getY() < startBitmap.getHeight() + 80 + aboutBitmap.getHeight() +aboutBitmap.getHeight()){
        // the About button has no action
     }
     else if (event.getX() > 50 && event.getX() < exitButtonBitmap.getWidth() + 50 && event.getY() > startBitmap.getHeight() + 90 +  aboutBitmap.getHeight() +aboutBitmap.getHeight() && event.getY() < startBitmap.getHeight() + 90 + aboutBitmap.getHeight() + aboutBitmap.getHeight() + exitButtonBitmap.getHeight()){
       // Ends the whole process at once rather than finishing the activity.
       System.exit(0);
     }
    return super.onTouchEvent(event);
   }

   /**
    * Left empty because drawing and touch coordinates are fixed and don't depend on the surface
    * size.
    */
   @Override
   public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
      
   }

   @Override
   public void surfaceCreated(SurfaceHolder holder) {
      renderThread.setRunning(true);
      renderThread.start();
   }

   @Override
   public void surfaceDestroyed(SurfaceHolder holder) {
      renderThread.end();
      // An ended thread can't be started again, so the next surfaceCreated starts a new one.
      renderThread = new MenuDrawThread(this, holder);
   }  
}
