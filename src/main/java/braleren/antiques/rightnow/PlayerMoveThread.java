/*
 * Polls the activity's key state every 150 ms and, while idle, turns each pressed direction bit
 * into a move. For each move it checks whether the adjacent cell in targetMap holds a box (1 or 3)
 * with an empty cell (0) beyond it. If so, it rewrites both cells, records the box's destination
 * in gameView and starts a BoxPushThread. It then starts a SpriteMoveThread and a
 * SpriteAnimateThread for that direction. When several bits are set in one snapshot, each of them
 * starts its own threads in the same pass.
 */
package braleren.antiques.rightnow;

public class PlayerMoveThread extends Thread {
	/**
	 * Snapshot of activity.keyState, read once per idle pass so all four direction checks see the
	 * same value.
	 */
	int inputFlags;
	int sleepMillis;
	
	boolean running;
	boolean idle;
	
	private boolean movingUp;
	private boolean movingDown;
	private boolean movingLeft;
	private boolean movingRight;
	
	PushBoxActivity activity;
	
	public PlayerMoveThread(PushBoxActivity activity){
		this.sleepMillis = 150;
		this.running = true;
		this.idle = true;
		this.movingUp=false;
		this.movingDown=false;
		this.movingLeft=false;
		this.movingRight=false;
		this.activity=activity;
	}
	
	@Override
	public void run(){
		
		while(running){
			// Any move clears idle and nothing in this class sets it back; SpriteAnimateThread
			// does when the move's animation ends, and later input is read from then on.
			if (idle){
				//calculate input flags
				inputFlags = activity.keyState;
				if ((inputFlags & 8) != 0)				//UP - bit 2^3
					movingUp=true;
				else
					movingUp=false;

				if ((inputFlags & 4) != 0)				//DOWN - bit 2^2
					movingDown=true;
				else
					movingDown=false;

				if ((inputFlags & 2) != 0)				//LEFT - bit 2^1
					movingLeft=true;
				else
					movingLeft=false;

				if ((inputFlags & 1) != 0)				//RIGHT - bit 2^0
					movingRight=true;
				else
					movingRight=false;
				
				// stays false for the following directions once a box has been pushed
				boolean noBoxPushed=true;
				
				if(movingUp){
					idle=false;
					// row-1 > 0 guarantees row-2 >= 0, so both indexed cells exist; at row 2 the
					// box in row 1 can go to row 0, while at row 1 no push is tried.
					if(    (activity.player.row-1> 0)
						&& (activity.targetMap[activity.player.row-1][activity.player.col]==1 || activity.targetMap[activity.player.row-1][activity.player.col]==3)
						&& activity.targetMap[activity.player.row-2][activity.player.col]==0){
						noBoxPushed=false;
						// The box lands as 3 where currentMap holds 2 or 3 and as 1 elsewhere, so
						// currentMap, not targetMap, decides the landing value.
						if(activity.currentMap[activity.player.row-2][activity.player.col]==2 || activity.currentMap[activity.player.row-2][activity.player.col]==3){
							activity.targetMap[activity.player.row-2][activity.player.col]=3;
						}
						else{
							activity.targetMap[activity.player.row-2][activity.player.col]=1;
						}
						// Clearing the box's old cell before the sprite threads start lets
						// SpriteMoveThread, which only moves onto a 0 cell, step into it.
						activity.targetMap[activity.player.row-1][activity.player.col]=0;
						// The destination is set on gameView before BoxPushThread starts.
						activity.gameView.pushedBoxRow=activity.player.row-2;
						activity.gameView.pushedBoxCol=activity.player.col;
						new BoxPushThread(1,activity,activity.player.row-2,activity.player.col).start();
					}
					
				// Started even when nothing was pushed and even when the target cell is blocked;
				// SpriteMoveThread itself refuses a blocked step.
				new SpriteMoveThread(1,activity, noBoxPushed).start();
				new SpriteAnimateThread(1,activity, noBoxPushed).start();
				}
				
				if(movingDown){
					idle=false;
					// row+1 < length-1 keeps row+2 inside the array; with 10 rows, a push is tried
					// only up to row 7.
					if(   (activity.player.row+1 < activity.targetMap.length-1)
						&& (activity.targetMap[activity.player.row+1][activity.player.col]==1 || activity.targetMap[activity.player.row+1][activity.player.col]==3)
						&& activity.targetMap[activity.player.row+2][activity.player.col]==0){
						noBoxPushed=false;
						if(activity.currentMap[activity.player.row+2][activity.player.col]==2 || activity.currentMap[activity.player.row+2][activity.player.col]==3){
							activity.targetMap[activity.player.row+2][activity.player.col]=3;
						}
						else{
							activity.targetMap[activity.player.row+2][activity.player.col]=1;
						}
						activity.targetMap[activity.player.row+1][activity.player.col]=0;
						activity.gameView.pushedBoxRow=activity.player.row+2;
						activity.gameView.pushedBoxCol=activity.player.col;
						new BoxPushThread(2,activity,activity.player.row+2,activity.player.col).start();
					}
					new SpriteMoveThread(2,activity, noBoxPushed).start();
					new SpriteAnimateThread(2,activity, noBoxPushed).start();
				}

				if(movingLeft){
					idle=false;
					if(    (activity.player.col-1> 0)
						&& (activity.targetMap[activity.player.row][activity.player.col-1]==1 || activity.targetMap[activity.player.row][activity.player.col-1]==3)
						&& activity.targetMap[activity.player.row][activity.player.col-2]==0){
						noBoxPushed=false;
						if(activity.currentMap[activity.player.row][activity.player.col-2]==2 || activity.currentMap[activity.player.row][activity.player.col-2]==3){
							activity.targetMap[activity.player.row][activity.player.col-2]=3;
						}
						else{
							activity.targetMap[activity.player.row][activity.player.col-2]=1;
						}
						activity.targetMap[activity.player.row][activity.player.col-1]=0;
						activity.gameView.pushedBoxRow=activity.player.row;
						activity.gameView.pushedBoxCol=activity.player.col-2;
						new BoxPushThread(3,activity,activity.player.row,activity.player.col-2).start();
					}
					
					new SpriteMoveThread(3,activity, noBoxPushed).start();
					new SpriteAnimateThread(3,activity, noBoxPushed).start();
				}

				if(movingRight){
					idle=false;
					// Uses the length of the player's own row, so each row is bounded by its own
					// length.
					if(   (activity.player.col+1 < activity.targetMap[activity.player.row].length-1)
							&& (activity.targetMap[activity.player.row][activity.player.col+1]==1 || activity.targetMap[activity.player.row][activity.player.col+1]==3)
							&& activity.targetMap[activity.player.row][activity.player.col+2]==0){
						noBoxPushed=false;

						if(activity.currentMap[activity.player.row][activity.player.col+2]==2 || activity.currentMap[activity.player.row][activity.player.col+2]==3){
							activity.targetMap[activity.player.row][activity.player.col+2]=3;
						}
						else{
							activity.targetMap[activity.player.row][activity.player.col+2]=1;
						}
						activity.targetMap[activity.player.row][activity.player.col+1]=0;
						activity.gameView.pushedBoxRow=activity.player.row;
						activity.gameView.pushedBoxCol=activity.player.col+2;
						new BoxPushThread(4,activity,activity.player.row,activity.player.col+2).start();
					}
					
					new SpriteMoveThread(4,activity, noBoxPushed).start();
					new SpriteAnimateThread(4, activity, noBoxPushed).start();
				}
			}
				// Sleeps on every pass, idle or not, so input is polled at most once per 150 ms.
				try {
					Thread.sleep(sleepMillis);
				} catch (Exception e) {
					e.printStackTrace();
				}
			
		}
		
		
	}
}
