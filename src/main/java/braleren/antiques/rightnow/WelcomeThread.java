package braleren.antiques.rightnow;

/**
 * Ends the welcome screen: after welcomeMillis it posts message 1 once, which shows the menu.
 */
public class WelcomeThread extends Thread {
	PushBoxActivity activity;
	volatile boolean running;
	int welcomeMillis;

	public WelcomeThread(PushBoxActivity activity){
		this.running = true;
		this.welcomeMillis = 2000;
		this.activity = activity;
	}

	public void setRunning(boolean running){
		this.running = running;
	}

	@Override
	public void run(){
		long end = System.currentTimeMillis() + welcomeMillis;
		// Waits in short sleeps, so that setRunning(false) ends the welcome without a message.
		while(running && System.currentTimeMillis() < end){
			try {
				Thread.sleep(50);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		if(running)
			activity.messageHandler.sendEmptyMessage(1);
	}
}
