/*
 * Runs a background thread that owns an Android Looper and a Handler bound to it. It records its
 * phase in one int that every getter and setter below shares: 0 before run, 1 once run starts, 2
 * after the loop ends.
 */
package app.helper;

import android.os.Handler;
import android.os.Looper;

public class LooperThread extends Thread {
    int count = 0;
    public Looper looper;
    /**
     * Stays null until run has prepared the looper. State 1 alone does not show it is set, because
     * state is set to 1 before Looper.prepare.
     */
    public Handler handler;

    int state = 0;
    float progress = 0;

    @Override
    public void run() {
        super.run();

        setLoopState(1);

        Looper.prepare(); // initialize looper
        // get looper instance
        looper = Looper.myLooper();
        // setup handler
        handler = new Handler();

        // Blocks until the looper is quit, and only then does the state become 2.
        Looper.loop();   // loop the looper

        setLoopState(2);
    }

    public int getLoopState(){
        return state;
    }

    public void setLoopState(int stat){ this.state = stat; }

    // Other names the callers use for the same state.
    public int getRunState(){ return state; }
    public void setRunState(int stat){ this.state = stat; }
    public int getStatus(){ return state; }
    public void setStatus(int stat){ this.state = stat; }
    public int getLooperState(){ return state; }
    public void setLooperState(int stat){ this.state = stat; }
    public void setState(int stat){ this.state = stat; }


}
