package braleren.antiques.rightnow;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import app.ui.MenuDrawThread;

/**
 * Game screen on a SurfaceView, redrawn by a render thread while the surface exists. Cell (row, col)
 * is drawn at x = originX + col*36 - row*15, y = originY + col*10 + row*25.
 */
public class GameView extends SurfaceView implements SurfaceHolder.Callback {
   static final int MENU_X = 10, MENU_Y = 10;
   PushBoxActivity activity;
   Paint paint;
   /** Screen position of cell (0, 0); SpriteMoveThread pans the view by moving it. */
   int originX = 100, originY = 100;
   /** The cell that a pushed box moves into; its picture is drawn shifted by boxShiftX and boxShiftY. */
   int pushedBoxRow = -1, pushedBoxCol = -1;
   int boxShiftX = 0, boxShiftY = 0;
   Bitmap wallBitmap, floorBitmap, goalBitmap, boxBitmap, boxOnGoalBitmap, menuBitmap;
   /** The player's pictures by facing (1 up, 2 down, 3 left, 4 right, less one), standing and stepping. */
   Bitmap[][] playerBitmaps;
   MenuDrawThread renderThread;

   public GameView(PushBoxActivity activity) {
      super(activity);
      this.activity = activity;
      renderThread = new MenuDrawThread(this, getHolder());
      getHolder().addCallback(this);
      paint = new Paint();
      wallBitmap = decode(R.drawable.wall);
      floorBitmap = decode(R.drawable.floor);
      goalBitmap = decode(R.drawable.goal);
      boxBitmap = decode(R.drawable.box);
      boxOnGoalBitmap = decode(R.drawable.greenbox);
      menuBitmap = decode(R.drawable.menu_button);
      playerBitmaps = new Bitmap[][] {
            {decode(R.drawable.a1), decode(R.drawable.a4)},
            {decode(R.drawable.b1), decode(R.drawable.b4)},
            {decode(R.drawable.c1), decode(R.drawable.c4)},
            {decode(R.drawable.d1), decode(R.drawable.d4)}};
   }

   private Bitmap decode(int id) {
      return BitmapFactory.decodeResource(getResources(), id);
   }

   /** Screen position of cell (row, col)'s corner. */
   int cellX(int row, int col) {
      return originX + col * 36 - row * 15;
   }

   int cellY(int row, int col) {
      return originY + col * 10 + row * 25;
   }

   @Override
   protected void onDraw(Canvas canvas) {
      super.onDraw(canvas);
      canvas.drawColor(Color.BLACK);
      int[][] targetMap = activity.targetMap;
      // Ground first, so that boxes moving between cells paint over it.
      for (int row = 0; row < targetMap.length; row++) {
         for (int col = 0; col < targetMap[row].length; col++) {
            int cell = targetMap[row][col];
            int ground = activity.currentMap[row][col];
            Bitmap tile = cell != 0 && cell != 1 && cell != 3 ? wallBitmap
                  : ground == 2 || ground == 3 ? goalBitmap : floorBitmap;
            canvas.drawBitmap(tile, cellX(row, col) - 15, cellY(row, col), paint);
         }
      }
      for (int row = 0; row < targetMap.length; row++) {
         for (int col = 0; col < targetMap[row].length; col++) {
            int cell = targetMap[row][col];
            if (cell == 1 || cell == 3) {
               // the box's middle stands on the middle of its cell, (10, 17) from the cell's corner
               int x = cellX(row, col) - 2;
               int y = cellY(row, col) + 5;
               if (row == pushedBoxRow && col == pushedBoxCol) {
                  x += boxShiftX;
                  y += boxShiftY;
               }
               canvas.drawBitmap(cell == 3 ? boxOnGoalBitmap : boxBitmap, x, y, paint);
            }
         }
      }
      CharacterSprite player = activity.player;
      Bitmap playerBitmap = playerBitmaps[player.direction - 1][player.frame];
      if (player.moving) {
         canvas.drawBitmap(playerBitmap, player.x, player.y, paint);
      } else {
         canvas.drawBitmap(playerBitmap, cellX(player.row, player.col) + 2, cellY(player.row, player.col) - 25, paint);
      }
      canvas.drawBitmap(menuBitmap, MENU_X, MENU_Y, paint);
   }

   @Override
   public boolean onTouchEvent(MotionEvent event) {
      // The MENU button stops the level's moves and returns to the menu (message 3).
      if (event.getX() > MENU_X && event.getX() < MENU_X + menuBitmap.getWidth()
            && event.getY() > MENU_Y && event.getY() < MENU_Y + menuBitmap.getHeight()) {
         activity.gameThread.running = false;
         activity.messageHandler.sendEmptyMessage(3);
      }
      return super.onTouchEvent(event);
   }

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
