package braleren.antiques.rightnow;

/**
 * The player: its cell, and its screen position and frame while a move animates it.
 */
public class CharacterSprite {
   /** The player's cell. */
   int row, col;
   /** Screen position of the player's picture; GameView uses it while moving is true. */
   int x, y;
   boolean moving = false;
   /** Facing, 1 up, 2 down, 3 left or 4 right, and 0 standing or 1 stepping. */
   int direction = 2;
   int frame = 0;

   public CharacterSprite(PushBoxActivity activity) {
      // The player starts on the cell that the level's map marks 5.
      for (int i = 0; i < activity.currentMap.length; i++) {
         for (int j = 0; j < activity.currentMap[i].length; j++) {
            if (activity.currentMap[i][j] == 5) {
               row = i;
               col = j;
            }
         }
      }
   }
}
