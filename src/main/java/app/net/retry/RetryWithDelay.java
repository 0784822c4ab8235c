package app.net.retry;

import g.n.d_2;
import g.n.e_2;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class RetryWithDelay implements
        d_2<g.d_2<? extends Throwable>, g.d_2<?>> {
    /**
     * A count equal to or above this value is never delayed, because the check below uses a strict
     * less-than.
     */
    private int maxRetries = 2;
    private long initialDelayMs = 1000;
    /**
     * Added once per count, so count 1 waits 1000 + 1 * 1000 = 2000 ms.
     */
    private long delayStepMs=1000;


    @Override
    public g.d_2<?> call(g.d_2<? extends Throwable> attempts) {
        return attempts
                .b0(
                        g.d_2.H(1, maxRetries),
                        new e_2<Throwable, Integer, RetryAttempt>() {
                            @Override
                            public RetryAttempt a(Throwable throwable, Integer i) {
                                return new RetryAttempt(throwable, i);
                            }
                        }).q(
                new d_2<RetryAttempt, g.d_2<?>>() {
                    @Override
                    public g.d_2<?> call(RetryAttempt attempts) {
                        // only network failures are retried, with a linearly growing delay
                        if ((attempts.error instanceof ConnectException
                                || attempts.error instanceof SocketTimeoutException
                                || attempts.error instanceof TimeoutException)
                                && attempts.retryCount<maxRetries
                                ) {

                            // The delay grows with the count, measured in milliseconds.
                            return g.d_2.V(initialDelayMs+attempts.retryCount*delayStepMs, TimeUnit.MILLISECONDS
                                    );
                        }
                        // Any other error type, or a count that reached maxRetries, returns the
                        // error itself instead of a delay.
                        return g.d_2.o(attempts.error);
                    }
                }
        );
    }

    /**
     * Pairs each failure with its count so both can be checked together.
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
