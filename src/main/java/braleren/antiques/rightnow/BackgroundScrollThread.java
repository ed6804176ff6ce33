/*
 * Scrolls the menu view left by 2 pixels every 300 ms until running is cleared, resetting offsetX
 * to 0 once it drops below -320.
 */
package braleren.antiques.rightnow;

public class BackgroundScrollThread extends Thread {
	PushBoxActivity activity;
	/**
	 * Volatile so that another thread's stop is seen.
	 */
	volatile boolean running;
	int scrollDelay;
	
	public BackgroundScrollThread(PushBoxActivity activity){
		this.running = true;
		this.scrollDelay = 300;
		this.activity = activity;
	}
	
	@Override
	public void run(){
		while(running){
			if(activity.menuView!=null){
				if(activity.menuView.offsetX<-320)
					activity.menuView.offsetX=0;
				activity.menuView.offsetX-=2;
				try {
					Thread.sleep(scrollDelay);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}
}
