/*
 * Runnable that calls one of two static methods of TestSuiteActivity on the held activity: c when
 * mode is 0 and d for any other value. Both calls run on whichever thread executes the runnable.
 */
package app.testsuite;

import com.ironsource.mediationsdk.testSuite.TestSuiteActivity;

public final class TestSuiteRunnable implements Runnable {
    /** Selects which of the actions below runs. */
    public final int mode;
    public final TestSuiteActivity activity;

    public TestSuiteRunnable(TestSuiteActivity activity, int i) {
        this.mode = i;
        this.activity = activity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.mode;
        TestSuiteActivity testSuiteActivity = this.activity;
        switch (i) {
            case 0:
                TestSuiteActivity.c(testSuiteActivity);
                return;
            default:
                TestSuiteActivity.d(testSuiteActivity);
                return;
        }
    }
}
