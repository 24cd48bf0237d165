/*
 * Two int lookup arrays are sized from the lengths of ConsentStatusChecker.values(5) and values(7)
 * and are filled once during class initialization. Each slot i from 1 upward is set to i inside
 * its own try/catch, so slot 0 stays 0.
 */
package app.events2;

import consent.ConsentStatusChecker;

public abstract class OrdinalMaps {
   public static final int[] indexMap5 = new int[ConsentStatusChecker.values(5).length];
   public static final int[] indexMap7;

   static {
      try {
         indexMap5[1] = 1;
      } catch (NoSuchFieldError e) {
      }

      try {
         indexMap5[2] = 2;
      } catch (NoSuchFieldError e) {
      }

      try {
         indexMap5[3] = 3;
      } catch (NoSuchFieldError e) {
      }

      try {
         indexMap5[4] = 4;
      } catch (NoSuchFieldError e) {
      }

      // indexMap7 is created only after indexMap5 has been filled.
      indexMap7 = new int[ConsentStatusChecker.values(7).length];

      try {
         indexMap7[1] = 1;
      } catch (NoSuchFieldError e) {
      }

      try {
         indexMap7[2] = 2;
      } catch (NoSuchFieldError e) {
      }

      try {
         indexMap7[3] = 3;
      } catch (NoSuchFieldError e) {
      }

      try {
         indexMap7[4] = 4;
      } catch (NoSuchFieldError e) {
      }

      try {
         indexMap7[5] = 5;
      } catch (NoSuchFieldError e) {
      }

      try {
         indexMap7[6] = 6;
      } catch (NoSuchFieldError e) {
      }

   }
}
