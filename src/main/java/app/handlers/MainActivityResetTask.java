/*
 * Runnable with two jobs chosen by the action number: 0 clears backPressedOnce, so the next back
 * press counts as the first again; any other value starts the billing connection.
 */
package app.handlers;

import com.braratra.tester.MainActivity;

import billing.BillingManager;

public final class MainActivityResetTask implements Runnable {
    public final int action;
    public final MainActivity activity;

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                this.activity.backPressedOnce = false;
                return;
            default:
                MainActivity mainActivity = this.activity;
                BillingManager.startConnection(mainActivity);
        }
    }

    public MainActivityResetTask(MainActivity mainActivity, int i) {
        this.action = i;
        this.activity = mainActivity;
    }
}
