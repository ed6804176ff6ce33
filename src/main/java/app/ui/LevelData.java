package app.ui;

/**
 * The levels, one map of each kind per level. In maps, the ground: 0 floor, 2 a goal, 3 a goal
 * that starts with a box on it, 4 a wall and 5 the player's start (floor). In targetMaps, what
 * stands on it: 0 nothing, 1 a box, 3 a box on a goal, 4 a wall.
 */
public class LevelData {
   public static int[][][] maps = {
      {
         {4, 4, 4, 4, 4, 4, 4, 4},
         {4, 5, 0, 0, 0, 0, 0, 4},
         {4, 0, 0, 0, 0, 2, 0, 4},
         {4, 0, 0, 0, 0, 0, 0, 4},
         {4, 4, 4, 4, 4, 4, 4, 4},
      },
      {
         {4, 4, 4, 4, 4, 4, 4},
         {4, 0, 0, 0, 0, 0, 4},
         {4, 0, 0, 0, 3, 0, 4},
         {4, 0, 0, 0, 2, 0, 4},
         {4, 5, 0, 0, 0, 0, 4},
         {4, 4, 4, 4, 4, 4, 4},
      },
   };

   public static int[][][] targetMaps = {
      {
         {4, 4, 4, 4, 4, 4, 4, 4},
         {4, 0, 0, 0, 0, 0, 0, 4},
         {4, 0, 0, 1, 0, 0, 0, 4},
         {4, 0, 0, 0, 0, 0, 0, 4},
         {4, 4, 4, 4, 4, 4, 4, 4},
      },
      {
         {4, 4, 4, 4, 4, 4, 4},
         {4, 0, 0, 0, 0, 0, 4},
         {4, 0, 1, 0, 3, 0, 4},
         {4, 0, 0, 0, 0, 0, 4},
         {4, 0, 0, 0, 0, 0, 4},
         {4, 4, 4, 4, 4, 4, 4},
      },
   };
}
