package braleren.antiques.rightnow;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

/**
 * Welcome screen: one picture over the whole view, shown until WelcomeThread hands over to the
 * menu.
 */
public class WelcomeView extends View {
   Paint paint;
   Bitmap welcomeBitmap;

   public WelcomeView(PushBoxActivity activity) {
      super(activity);
      paint = new Paint();
      welcomeBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.background);
   }

   @Override
   protected void onDraw(Canvas canvas) {
      super.onDraw(canvas);
      canvas.drawBitmap(welcomeBitmap, null, new Rect(0, 0, getWidth(), getHeight()), paint);
   }
}
