/*
 * Drives a single shared countdown that shows the remaining seconds on a TextView and disables the
 * view. When the countdown ends, it restores the view's original text and enables it. Starting a
 * new countdown first cancels the previous one.
 */
package cn.bravidor.handinfo.tools;

import android.os.CountDownTimer;
import android.widget.TextView;

public class TimerUtils {
    private CountDownTimer timer;

    private static TimerUtils instance;

    private TimerUtils(){

    }

    public static TimerUtils newInstance(){
       if (instance==null){
           instance = new TimerUtils();
       }
        return instance;
    }

    /**
     * 取消定时器
     */
    public void cancelTimer(){
        if (timer!=null)
            timer.cancel();
    }


    /**
     * 启动定时器
     * @param totalTime  总时间
     * @param interval  每次任务时间间隔
     * @param textView  定时器执行期间 setText
     */
    public void startTimer(long totalTime, final long interval, final TextView textView){
        cancelTimer();
        // Captured before the first tick overwrites it, so onFinish can put it back.
        final String originalText = textView.getText().toString();
        timer = new CountDownTimer(totalTime,interval) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Counts whole intervals left, truncated: with 60000 total and 1000 interval,
                // 59500 ms left shows "59s".
                textView.setText(millisUntilFinished/interval+"s后再发送");
                textView.setEnabled(false);
            }

            @Override
            public void onFinish() {
                textView.setText(originalText);
                textView.setEnabled(true);
            }
        };
        timer.start();
    }

}
