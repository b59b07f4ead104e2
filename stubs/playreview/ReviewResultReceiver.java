// Stand-in for Play Core's review result receiver: the wrapper's report completes the flow task.
package playreview;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import tasks.TaskSource;

public final class ReviewResultReceiver extends ResultReceiver {
    private final TaskSource source;

    public ReviewResultReceiver(Handler handler, TaskSource source) {
        super(handler);
        this.source = source;
    }

    @Override
    protected void onReceiveResult(int resultCode, Bundle resultData) {
        // The flow never tells whether a review was written: any report completes it.
        source.task.setResult(null);
    }
}
