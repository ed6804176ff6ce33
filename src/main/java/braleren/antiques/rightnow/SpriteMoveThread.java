/*
 * Animates one player step in a given direction. It snaps the sprite to its current cell and, if
 * the neighbouring targetMap cell is inside the map and 0, shifts the sprite in two timed
 * sub-steps and updates the player's row or column. It then recentres the view around the player's
 * cell, whether or not a move happened.
 */
package braleren.antiques.rightnow;

public class SpriteMoveThread extends Thread {
	int dirn;
	int stepDelay;
	PushBoxActivity activity;
	
	public SpriteMoveThread(int direction, PushBoxActivity activity, boolean noBoxPushed){
		super.setName("SpriteMoveThread");
		this.stepDelay=350;
		this.dirn = direction;
		this.activity=activity;
	}
	
	/**
	 * Shifts gameView's origin by 60 on each axis whose cell position lies outside 100..220 for x
	 * or 100..380 for y; for example, x=90 adds 60 to originX. It makes one shift per call,
	 * however far out the position is.
	 */
	public void keepInView(int x, int y){
		if(x<100)
			activity.gameView.originX+=60;
		if(y<100)
			activity.gameView.originY+=60;
		if(x>220)
			activity.gameView.originX-=60;
		if(y>380)
			activity.gameView.originY-=60;
			
	}
	
	@Override
	public void run(){
			// screen position of the player's tile
			activity.player.x = activity.gameView.cellX(activity.player.row, activity.player.col) + 2;
			activity.player.y = activity.gameView.cellY(activity.player.row, activity.player.col) - 25;

			if(dirn==1){
				if(activity.player.row>0 && activity.targetMap[activity.player.row-1][activity.player.col]==0){
					// moving stays true across two 350 ms sub-steps, about 700 ms.
					activity.player.moving=true;
					for(int i=0;i<2;i++){
							activity.player.x+=7;
							activity.player.y-=12;
							try {
								Thread.sleep(stepDelay);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
					}
					// Up and left update the row or column after the sub-steps; down and right
					// update it before them.
					activity.player.row-=1;
					activity.player.moving=false;
				}
			}
			else if(dirn==2){
				if(activity.player.row<(activity.targetMap.length-1) && activity.targetMap[activity.player.row+1][activity.player.col]==0){
					activity.player.moving=true;
					activity.player.row+=1;
					for(int i=0;i<2;i++){
							activity.player.x-=7;
							activity.player.y+=12;
							try {
								Thread.sleep(stepDelay);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
					}
					activity.player.moving=false;
				}
			}
			else if(dirn==3){
				if(activity.player.col>0 && activity.targetMap[activity.player.row][activity.player.col-1]==0){
					activity.player.moving=true;
					for(int i=0;i<2;i++){
							activity.player.x-=17;
							activity.player.y-=5;
							try {
								Thread.sleep(stepDelay);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
					}
					activity.player.col-=1;
					activity.player.moving=false;
				}
			}
			else if(dirn==4){
				if(activity.player.col+1<=(activity.targetMap[activity.player.row].length-1) && activity.targetMap[activity.player.row][activity.player.col+1]==0){
					activity.player.moving=true;
					activity.player.col+=1;
					for(int i=0;i<2;i++){
							activity.player.x+=17;
							activity.player.y+=5;
							try {
								Thread.sleep(stepDelay);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
					}
					activity.player.moving=false;
				}
			}
			// Runs even when the step was refused.
			keepInView(activity.gameView.cellX(activity.player.row, activity.player.col),
					activity.gameView.cellY(activity.player.row, activity.player.col));
	}
		
}
