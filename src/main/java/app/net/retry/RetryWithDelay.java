/*
 * Turns a stream of errors into a stream of delayed signals, retrying only connection and timeout
 * failures up to a fixed count. Each error is zipped with its 1-based attempt number, then mapped
 * either to a timer that emits after a growing delay or to that same error. With the defaults, the
 * first two network errors wait 2000 ms and 3000 ms, and the third is passed on as an error.
 */
package app.net.retry;

import rx.functions.Func1;
import rx.functions.Func2;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class RetryWithDelay implements
        Func1<rx.Observable<? extends Throwable>, rx.Observable<?>> {
    /**
     * A count above this value is never delayed, because the check below uses less-than-or-equal.
     */
    private int maxRetries = 2;
    /**
     * Added to every delay, so even the first retry waits this plus one step.
     */
    private long initialDelayMs = 1000;
    private long delayStepMs=1000;


    @Override
    public rx.Observable<?> call(rx.Observable<? extends Throwable> attempts) {
        // The range yields maxRetries + 1 indexes (1 to 3 by default), so zipping stops pairing
        // after that many errors.
        return attempts
                .zipWith(
                        rx.Observable.range(1, maxRetries + 1),
                        new Func2<Throwable, Integer, RetryAttempt>() {
                            @Override
                            public RetryAttempt call(Throwable throwable, Integer i) {
                                return new RetryAttempt(throwable, i);
                            }
                        }).flatMap(
                new Func1<RetryAttempt, rx.Observable<?>>() {
                    @Override
                    public rx.Observable<?> call(RetryAttempt attempts) {
                        // only network failures are retried, with a linearly growing delay
                        if ((attempts.error instanceof ConnectException
                                || attempts.error instanceof SocketTimeoutException
                                || attempts.error instanceof TimeoutException)
                                && attempts.retryCount<=maxRetries
                                ) {

                            return rx.Observable.timer(initialDelayMs+attempts.retryCount*delayStepMs, TimeUnit.MILLISECONDS
                                    );
                        }
                        // Any other error type, or a count that exceeded maxRetries, returns the
                        // error itself instead of a delay.
                        return rx.Observable.error(attempts.error);
                    }
                }
        );
    }

    /**
     * Holds one error together with the index it was zipped with.
     */
    private class RetryAttempt {
        private Throwable error;
        private int retryCount;

        public RetryAttempt(Throwable throwable, int i) {
            this.retryCount = i;
            this.error = throwable;
        }
    }
}
