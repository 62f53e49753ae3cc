/*
 * Timer task that sets MainActivity's static exitPressed flag back to false when it fires.
 */
package app.driver.task;

import com.bralera.ynn.driver.module.MainActivity;

import java.util.TimerTask;

public final class ClearFlagTask extends TimerTask {
     @Override
     public void run(){
         MainActivity.exitPressed=false;
         return;
     }
}
