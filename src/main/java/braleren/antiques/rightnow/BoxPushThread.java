package braleren.antiques.rightnow;

/**
 * Moves a pushed box's picture into (row, col) along with the player's step, then, when no box is
 * left off a goal, stops the level and posts message 4 for the next one.
 */
public class BoxPushThread extends Thread {
	/** Screen offset of one cell in direction 1 up, 2 down, 3 left or 4 right. */
	static final int[] CELL_DX = {0, 15, -15, -36, 36};
	static final int[] CELL_DY = {0, -25, 25, -10, 10};
	int dirn;
	int stepDelay;
	int row, col;
	PushBoxActivity activity;
	GameView view;

	public BoxPushThread(int direction, PushBoxActivity activity, int row, int col){
		super.setName("BoxPushThread");
		this.stepDelay = 350;
		this.dirn = direction;
		this.activity = activity;
		this.view = activity.gameView;
		this.row = row;
		this.col = col;
	}

	@Override
	public void run(){
		// targetMap already holds the box at (row, col), so the level's state is known now.
		boolean solved = true;
		for(int[] cells : activity.targetMap)
			for(int cell : cells)
				if(cell == 1)
					solved = false;
		if(solved)
			activity.gameThread.running = false;
		// The picture starts half a cell back, as the player's does, and reaches the cell after
		// the first sub-step.
		for(int i=1;i>=0;i--){
			view.boxShiftX = -CELL_DX[dirn]*i/2;
			view.boxShiftY = -CELL_DY[dirn]*i/2;
			try {
				Thread.sleep(stepDelay);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		if(solved){
			// One more sub-step, so the player's move ends on this level before the next loads.
			try {
				Thread.sleep(stepDelay);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			activity.messageHandler.sendEmptyMessage(4);
		}
	}
}
