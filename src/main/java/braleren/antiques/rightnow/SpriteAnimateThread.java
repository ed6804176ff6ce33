package braleren.antiques.rightnow;

/**
 * Turns the player to face direction and steps its walking frames over the move's two sub-steps,
 * then lets PlayerMoveThread read the keys again.
 */
public class SpriteAnimateThread extends Thread {
	int dirn;
	int stepDelay;
	CharacterSprite sprite;
	PlayerMoveThread gameThread;

	public SpriteAnimateThread(int direction, PushBoxActivity activity, boolean noBoxPushed){
		super.setName("SpriteAnimateThread");
		this.stepDelay = 350;
		this.dirn = direction;
		this.sprite = activity.player;
		this.gameThread = activity.gameThread;
	}

	@Override
	public void run(){
		sprite.direction = dirn;
		for(int i=0;i<2;i++){
			// a stepping frame for the first sub-step, a standing one for the second
			sprite.frame = (i == 0) ? 1 : 0;
			try {
				Thread.sleep(stepDelay);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		gameThread.idle = true;
	}
}
