package app.ui;

import android.graphics.Canvas;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 * Render thread of a SurfaceView screen: while running, it draws the view on its surface frame
 * after frame, so what the view's onDraw reads shows on the next frame.
 */
public class MenuDrawThread extends Thread {
	SurfaceView view;
	SurfaceHolder holder;
	volatile boolean running;
	int frameDelay;

	public MenuDrawThread(SurfaceView view, SurfaceHolder holder){
		this.frameDelay = 50;
		this.view = view;
		this.holder = holder;
	}

	public void setRunning(boolean running){
		this.running = running;
	}

	/**
	 * Stops the thread and waits until it has ended, so nothing draws to a destroyed surface. The
	 * flag is cleared first so the render loop can finish; join is retried after each interruption.
	 */
	public void end(){
		setRunning(false);
		boolean retry = true;
		while (retry) {
			try {
				join();
				retry = false;
			} catch (InterruptedException e) {
				// 不断重试结束线程，直到成功为止
			}
		}
	}

	@Override
	public void run(){
		while(running){
			Canvas canvas = holder.lockCanvas();
			// There is no canvas while the surface doesn't exist; that frame is skipped.
			if(canvas != null){
				try {
					view.draw(canvas);
				} finally {
					holder.unlockCanvasAndPost(canvas);
				}
			}
			try {
				Thread.sleep(frameDelay);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}
}
